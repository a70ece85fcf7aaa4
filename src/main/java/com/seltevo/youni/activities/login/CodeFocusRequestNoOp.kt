package com.seltevo.youni.activities.login

// Intentionally does nothing
fun codeFocusRequestNoOp() {
}
