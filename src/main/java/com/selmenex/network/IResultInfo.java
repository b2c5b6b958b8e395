package com.selmenex.network;

/**
 * 结果解析接口
 */
public interface IResultInfo {

	/**
	 * 数据处理
	 * 
	 * @param obj
	 * @return 解析后的数据
	 */
	public abstract Object getData(Object obj) throws Exception;

}
