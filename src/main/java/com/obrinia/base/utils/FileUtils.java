/*
 * Creates an empty file at a path. It returns false if the file already exists or if creation
 * throws an IOException, for example when the parent directory is missing.
 */
package com.obrinia.base.utils;

import java.io.File;
import java.io.IOException;

/**
 * @Description: FileUtils
 */
public class FileUtils {


    public static boolean createNewFile(String path){
        File file = new File(path);
        boolean isSuccess = false;
        try {
            isSuccess = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

}
