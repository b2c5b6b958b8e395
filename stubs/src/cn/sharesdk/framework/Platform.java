/*
 * Stand-in for ShareSDK's Platform (see ShareSDK): the share target named in the callbacks.
 */
package cn.sharesdk.framework;

public class Platform {
}
