/* Stand-in for the native library "weltelix" that MainActivity loads with System.loadLibrary.
   MainActivity declares no native methods, so the library only has to load: it reports its JNI version. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
