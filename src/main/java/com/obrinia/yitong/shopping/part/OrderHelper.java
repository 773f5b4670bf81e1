/*
 * Maps shopping order status codes to display labels and a color, and builds the ordered list of
 * code/label pairs, headed by a -1 entry labelled 全部.
 */
package com.obrinia.yitong.shopping.part;

import android.graphics.Color;

import com.obrinia.yitong.widget.bean.OrderStatusBean;

import java.util.ArrayList;
import java.util.List;

public class OrderHelper {
    //获取购物订单状态颜色
    public static int getShoppingOrderStatusColor(int status){
        // Returns the same red for every status; the argument is not read.
        return Color.parseColor("#F8373C");
    }

    public static List<OrderStatusBean> createStatusList(){
        List<OrderStatusBean> list = new ArrayList<>();
        // These codes and labels match getShoppingOrderStatus below for 0 to 8, so a change in one
        // needs the same change in the other.
        list.add(new OrderStatusBean(-1, "全部"));
        list.add(new OrderStatusBean(0, "待付款"));
        list.add(new OrderStatusBean(1, "待发货"));
        list.add(new OrderStatusBean(2, "待收货"));
        list.add(new OrderStatusBean(3, "退款中"));
        list.add(new OrderStatusBean(4, "售后中"));
        list.add(new OrderStatusBean(5, "已退款/退货"));
        list.add(new OrderStatusBean(6, "已完成"));
        list.add(new OrderStatusBean(7, "拒绝退款/退货"));
        list.add(new OrderStatusBean(8, "已取消"));
        return list;
    }

    public static String getShoppingOrderStatus(int status){
        // Starts from the label for 0, so 0 and any code outside 1 to 8, including -1, read as
        // 待付款.
        String msg = "待付款";
        switch (status){
            case 1: msg = "待发货"; break;
            case 2: msg = "待收货"; break;
            case 3: msg = "退款中"; break;
            case 4: msg = "售后中"; break;
            case 5: msg = "已退款/退货"; break;
            case 6: msg = "已完成"; break;
            case 7: msg = "拒绝退款/退货"; break;
            case 8: msg = "已取消"; break;
        }
        return msg;
    }
}
