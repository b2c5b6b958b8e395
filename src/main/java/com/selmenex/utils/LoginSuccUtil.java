/*
 * Copies a successful login's user fields and the entered password into local Store preferences.
 * It writes nothing and returns false when the user is null or its uid fails the StringUtil.isNull
 * check.
 */
package com.selmenex.utils;

import android.app.Activity;

import com.selmenex.loan.model.bean.UserInfo;
import com.selmenex.store.datebase.Store;
import com.selmenex.utils.kit.StringUtil;

/**
 * 
 *	登录成功后记录用户相关信息
 */
public  class LoginSuccUtil{
	/**
	 * 登录成功存储数据
	 * @param user_info 登录返回的用户信息
	 * @param et_pasw 登录密码
	 * @param islogin 未使用
	 * @return 是否存储成功
	 */
	
	public static boolean loginSuccRecord(Activity context,UserInfo user_info,String et_pasw,boolean islogin){
		if (user_info != null && !StringUtil.isNull(user_info.getUid())) {
			//登录成功后本地数据存储-----begin
			//将uid存入本地
			Store.setUserUid(context, user_info.getUid());
			//将password存入本地
			Store.setUserPassword(context, et_pasw);
			//将mobile存入本地
			Store.setUserPhone(context, user_info.getMobile());
			//将content存入本地
			Store.setUserContent(context, user_info.getContent());
			//真实姓名存入本地
			Store.setUserReal_name(context, user_info.getReal_name());
			// The mobile and uid are also saved as the last user's, in keys separate from the
			// current-user ones written above.
			Store.setLastPhone(context, user_info.getMobile());
			//本地存储上次登录用户的uid
			Store.setLastUid(context, user_info.getUid());
			//登录成功后本地数据存储-----end
			return true;
		}
		return false;
	}

}
