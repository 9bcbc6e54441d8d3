/*
 * Serializable carrier for the header values a client sends with each request, stored as private
 * fields with one plain getter and setter each and no validation. Any field stays null until set.
 * App version and user id are Long wrappers rather than primitives, so an absent value stays null
 * instead of becoming 0.
 */
package com.selnedex.web.api.model;

import java.io.Serializable;

/**
 * 客户端发送的http请求的HTTP Header
 */
public class HttpHead implements Serializable {

    /**
     * Explicit serialVersionUID, so streams written earlier keep deserializing as long as later
     * field changes stay compatible.
     */
    private static final long serialVersionUID = -3285111874606216630L;

    /** 用户账号，由客户端提供，没有则为空 */
    private String account;
    /** 应用程序版本号，由客户端提供 */
    private Long appVersion;
    /** 应用程序发布市场标识符，由客户端提供 */
    private String channel;
    /** 客户端登陆的当前所在城市，由客户端提供，没有则为空 */
    private String city;
    /** 客户端当前的地理位置经纬度，由客户端提供 */
    private String lonlat;
    /** 手机网络类型，由客户端提供 */
    private String networkType;
    /** 终端操作系统类型，由客户端提供 */
    private String osType;
    /** 终端操作系统版本号，由客户端提供 */
    private String osVersion;
    /** 手机型号，由客户端提供 */
    private String phoneModels;
    /** 手机号，由客户端提供 */
    private String phoneNumber;
    /** 屏幕分辨率，由客户端提供 */
    private String phoneResolution;
    /** 签名 */
    private String signature;
    /** token */
    private String token;
    /** 用户id */
    private Long userId;

    public String getAccount() {
        return account;
    }

    /**
     * Returns the boxed value as stored, which is null until setAppVersion runs; unboxing it to a
     * long then throws NullPointerException.
     */
    public Long getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getCity() {
        return city;
    }

    public String getLonlat() {
        return lonlat;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPhoneModels() {
        return phoneModels;
    }

    /**
     * Client-supplied strings such as this one come back exactly as set, with no trimming or
     * format check.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneResolution() {
        return phoneResolution;
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        return token;
    }

    /**
     * Like getAppVersion, returns a Long that is null until set, which keeps a missing user id
     * apart from an id of 0.
     */
    public Long getUserId() {
        return userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppVersion(Long appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLonlat(String lonlat) {
        this.lonlat = lonlat;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPhoneModels(String phoneModels) {
        this.phoneModels = phoneModels;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneResolution(String phoneResolution) {
        this.phoneResolution = phoneResolution;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
