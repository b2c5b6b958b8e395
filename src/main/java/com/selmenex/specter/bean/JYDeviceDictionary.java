package com.selmenex.specter.bean;

import java.io.Serializable;

/**
 * 应用程序的字典信息
 * 
 */
public class JYDeviceDictionary implements Serializable {

    /** 返回三大运营商的名称：中国移动、中国联通、中国电信 */
    private String carrier;// 运营商名称
    /** 返回网络制式：UMTS (WCDMA 或 TD-SCMDA)、GSM (GPRS / EDGE) */
    private String networkType;// 网络制式
    /**  返回手机国家代码：+86或+85 */
    private String country;// 当前国家
    /** 返回移动终端类型：PHONE_TYPE_GSM 手机 GSM 制式 */
    private String phoneType;
    /** 返回android手机标识：当前的手机标识 */
    private String androidDeviceId;
    /** 返回设备型号“Amoi N828”、前半部分为“品牌名”后半部分为“型号” */
    private String model;
    /** 返回“MiOne Plus A0001”，前半部分为“品牌名”，后半部分为“型号” */
    private String brand;
    /** 返回当前端口的MAC地址 */
    private String cellMac;
    /** 返回累的网络ip： */
    private String cellIp;
    /** 0为模拟器 */
    private String simulator;
    /** 获取当前设备所接入网络的地址信息（经纬度） */
    private String location;// 地址(纬度,经度)
    /** 获取当前设备的分辨率 ,逻辑分辨率。有别于手机设备的真实分辨率和dpi */
    private String resolution;
    /** 获取已安装应用（泛指除设备自带应用外用户安装的绝大部分第三方应用） package */
    private String appsList;
    /** 获取app的包名称 */
    private String packageName;

    /**
     * TotalMemory 总内存
     */
    private String totalMemory;
    /**
     * CpuCount 数量
     */
    private String cpuCount;

    /**
     * Total Storage 总存储量
     */
    private String totalStorage;
    /**
     * IMSI 用于区分手机的号码
     */
    private String imsi;

    /**
     * touch screen
     * 0 single 
     * 1 multi
     */
    private String touchScreen;


    /**
     * CPU ABI, e.g. arm or x86
     */
    private String cpuABI;
    /**
     * 硬件制造商
     */
    private String cpuHardware;

    /**
     * cpu序列号
     */
    private String cpuSerial;
    /**
     * cpu频率
     */
    private String cpuSpeed;

	/**
	 * @return the packageName
	 */
	public String getPackageName() {
		// Plain bean: every accessor stores or returns the field as given, with no checks or
		// defaults. An unset field reads as null.
		return packageName;
	}

	/**
	 * @param packageName the packageName to set
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * @return the resolution
	 */
	public String getResolution() {
		return resolution;
	}

	/**
	 * @param resolution the resolution to set
	 */
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	/**
	 * @return the totalMemory
	 */
	public String getTotalMemory() {
		return totalMemory;
	}

	/**
	 * @param totalMemory the totalMemory to set
	 */
	public void setTotalMemory(String totalMemory) {
		this.totalMemory = totalMemory;
	}

	/**
	 * @return the cpuCount
	 */
	public String getCpuCount() {
		return cpuCount;
	}

	/**
	 * @param cpuCount the cpuCount to set
	 */
	public void setCpuCount(String cpuCount) {
		// Stored as text like the other counts and sizes, so parse it before doing arithmetic.
		this.cpuCount = cpuCount;
	}

	/**
	 * @return the model
	 */
	public String getModel() {
		return model;
	}

	/**
	 * @param model the model to set
	 */
	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * @return the totalStorage
	 */
	public String getTotalStorage() {
		return totalStorage;
	}

	/**
	 * @param totalStorage the totalStorage to set
	 */
	public void setTotalStorage(String totalStorage) {
		this.totalStorage = totalStorage;
	}

	/**
	 * @return the imsi
	 */
	public String getImsi() {
		return imsi;
	}

	/**
	 * @param imsi the imsi to set
	 */
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	/**
	 * @return the touchScreen
	 */
	public String getTouchScreen() {
		return touchScreen;
	}

	/**
	 * @param touchScreen the touchScreen to set
	 */
	public void setTouchScreen(String touchScreen) {
		// Kept as the string "0" or "1", so compare with strings, not numbers.
		this.touchScreen = touchScreen;
	}

	/**
	 * @return the brand
	 */
	public String getBrand() {
		return brand;
	}

	/**
	 * @param brand the brand to set
	 */
	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * @return the cpuHardware
	 */
	public String getCpuHardware() {
		return cpuHardware;
	}

	/**
	 * @param cpuHardware the cpuHardware to set
	 */
	public void setCpuHardware(String cpuHardware) {
		this.cpuHardware = cpuHardware;
	}

	/**
	 * @return the cpuSerial
	 */
	public String getCpuSerial() {
		return cpuSerial;
	}

	/**
	 * @param cpuSerial the cpuSerial to set
	 */
	public void setCpuSerial(String cpuSerial) {
		this.cpuSerial = cpuSerial;
	}

	/**
	 * @return the cpuSpeed
	 */
	public String getCpuSpeed() {
		return cpuSpeed;
	}

	/**
	 * @param cpuSpeed the cpuSpeed to set
	 */
	public void setCpuSpeed(String cpuSpeed) {
		this.cpuSpeed = cpuSpeed;
	}

	/**
	 * @return the androidDeviceId
	 */
	public String getAndroidDeviceId() {
		return androidDeviceId;
	}

	/**
	 * @param androidDeviceId the androidDeviceId to set
	 */
	public void setAndroidDeviceId(String androidDeviceId) {
		this.androidDeviceId = androidDeviceId;
	}

	/**
	 * @return the cpuABI
	 */
	public String getCpuABI() {
		return cpuABI;
	}

	/**
	 * @param cpuABI the cpuABI to set
	 */
	public void setCpuABI(String cpuABI) {
		this.cpuABI = cpuABI;
	}

	/**
	 * @return the appsList
	 */
	public String getAppsList() {
		return appsList;
	}

	/**
	 * @param appsList the appsList to set
	 */
	public void setAppsList(String appsList) {
		// Holds one string, not a collection; the separator is whatever the caller used when
		// building it.
		this.appsList = appsList;
	}

	/**
	 * @return the cellIp
	 */
	public String getCellIp() {
		return cellIp;
	}

	/**
	 * @param cellIp the cellIp to set
	 */
	public void setCellIp(String cellIp) {
		this.cellIp = cellIp;
	}

	/**
	 * @return the location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * @param location the location to set
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * @return the cellMac
	 */
	public String getCellMac() {
		return cellMac;
	}

	/**
	 * @param cellMac the cellMac to set
	 */
	public void setCellMac(String cellMac) {
		this.cellMac = cellMac;
	}

	/**
	 * @return the phoneType
	 */
	public String getPhoneType() {
		return phoneType;
	}

	/**
	 * @param phoneType the phoneType to set
	 */
	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	/**
	 * @return the simulator
	 */
	public String getSimulator() {
		return simulator;
	}

	/**
	 * @param simulator the simulator to set
	 */
	public void setSimulator(String simulator) {
		// Holds the string "0" for an emulator, so an equality check against the number 0 never
		// matches.
		this.simulator = simulator;
	}

	/**
	 * @return the carrier
	 */
	public String getCarrier() {
		return carrier;
	}

	/**
	 * @param carrier the carrier to set
	 */
	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	/**
	 * @return the networkType
	 */
	public String getNetworkType() {
		return networkType;
	}

	/**
	 * @param networkType the networkType to set
	 */
	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	/**
	 * @return the country
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * @param country the country to set
	 */
	public void setCountry(String country) {
		this.country = country;
	}

}
