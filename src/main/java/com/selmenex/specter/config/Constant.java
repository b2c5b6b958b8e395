package com.selmenex.specter.config;

public class Constant {

    /**
     * This is mutable and read on every call, so setDebug changes only the URL of requests built
     * after it.
     */
    public static RunModel AppRunModel = RunModel.PRO;

    public static enum RunModel{
    	DEV,PRO
    }

    public static final boolean AES_Encrypt = true;

    public static String getBaseUrl(){
        if(AppRunModel == RunModel.PRO){
            return "https://api.example";
        }else{
            return "http://api-dev.example";
        }
    }
}
