/*
 * Stand-in for libocrengine, the bank-card OCR engine. The engine and its licence can't be had:
 * this one holds no licence and refuses every licence string.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_ym_bankcard_ocr_NativeBcOcr_LicenseStr(JNIEnv *env, jobject self, jbyteArray license) {
    return -1;
}
