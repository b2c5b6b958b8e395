/*
 * Stand-in for libJNIKEY, the app's native signature check (NDK签名校验). The real library and its
 * key can't be had: this one holds no key and always refuses.
 */
#include <jni.h>

static jstring refuse(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "签名校验失败");
}

JNIEXPORT jstring JNICALL Java_com_raldanix_mobile_jni_BkJni_getResultCode(JNIEnv *env, jobject self, jstring input) {
    return refuse(env);
}

JNIEXPORT jstring JNICALL Java_com_raldanix_mobile_jni_MyJni_getResult(JNIEnv *env, jobject self) {
    return refuse(env);
}

JNIEXPORT jstring JNICALL Java_com_raldanix_mobile_jni_MyJni_getResultCode(JNIEnv *env, jobject self, jstring input) {
    return refuse(env);
}
