/* Stand-in for mirogames, the game's native code: each call from Java goes to android.util.Log, tag mirogames. */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *name, jstring a, const char *b, jstring c) {
	const char *sa = (*env)->GetStringUTFChars(env, a, NULL);
	const char *sc = (*env)->GetStringUTFChars(env, c, NULL);
	char msg[1024];
	if (b)
		snprintf(msg, sizeof msg, "%s %s %s %s", name, sa, b, sc);
	else
		snprintf(msg, sizeof msg, "%s %s %s", name, sa, sc);
	(*env)->ReleaseStringUTFChars(env, a, sa);
	(*env)->ReleaseStringUTFChars(env, c, sc);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "mirogames"), (*env)->NewStringUTF(env, msg));
}

JNIEXPORT void JNICALL Java_com_renlatix_magicgirl_RenlaTixOperator_OperatorEventCB(JNIEnv *env, jclass cls, jstring key, jstring val) {
	logCall(env, "OperatorEventCB", key, NULL, val);
}

JNIEXPORT void JNICALL Java_com_renlatix_magicgirl_RenlaTixPay_payCB(JNIEnv *env, jclass cls, jstring id, jboolean succ, jstring money) {
	logCall(env, "payCB", id, succ ? "true" : "false", money);
}
