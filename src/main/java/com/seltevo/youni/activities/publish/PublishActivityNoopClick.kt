/*
 * One shared click callback whose invoke does nothing when called.
 */
package com.seltevo.youni.activities.publish

//NOOP
object PublishActivityNoopClick : () -> Unit {
    override fun invoke() {
        //NOOP
    }
}
