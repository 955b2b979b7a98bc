package androidx.lifecycle

import kotlin.jvm.internal.Lambda

/** Zero-argument lambda shared by several call sites; [kind] selects the body that runs on [target]. */
class SwitchLambda(val kind: Int, val target: Any?) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            in 2..15 -> {
                onConnectionFailed()
                return Unit
            }
        }
        return Unit
    }

    fun onConnectionFailed() {
        when (kind) {
        }
    }
}
