/*
 * Stand-in for the game's native library (cocos2d-x engine and game, C++), built as
 * libcocos2dcpp.so. It answers the native calls that the Java side declares, and writes what the
 * game is told through android.util.Log with tag cocos2dcpp.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void log_line(JNIEnv *env, const char *msg) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, msg));
}

/* Appends " <s>" to msg, and gives the string's characters back to the VM. */
static void append(JNIEnv *env, char *msg, size_t size, jstring s) {
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    size_t used = strlen(msg);
    snprintf(msg + used, size - used, " %s", c ? c : "null");
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT jstring JNICALL
Java_com_brasanix_billing_jni_StoreControllerBridge_getGoogleBillingPublicKey(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL
Java_com_brasanix_billing_jni_StoreControllerBridge_buyProductComplete(JNIEnv *env, jclass cls,
        jstring productId, jstring receipt, jstring transactionId) {
    char msg[1024] = "buyProductComplete";
    append(env, msg, sizeof msg, productId);
    append(env, msg, sizeof msg, receipt);
    append(env, msg, sizeof msg, transactionId);
    log_line(env, msg);
}

JNIEXPORT void JNICALL
Java_com_brasanix_billing_jni_StoreControllerBridge_processErrorMessage(JNIEnv *env, jclass cls, jint code) {
    char msg[64];
    snprintf(msg, sizeof msg, "processErrorMessage %d", (int) code);
    log_line(env, msg);
}

JNIEXPORT jboolean JNICALL
Java_com_brasanix_util_CPPInterface_isNewPlayer(JNIEnv *env, jclass cls) {
    return JNI_TRUE;
}
