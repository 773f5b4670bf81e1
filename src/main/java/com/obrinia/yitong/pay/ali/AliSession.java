package com.obrinia.yitong.pay.ali;

import lombok.Data;

/**
 * <pre>
 *     desc   : 阿里支付相关实体
 * </pre>
 */
@Data
public class AliSession {

    private String aliPaySdk;

}
