/*
 * Being one shared object, every use passes the same instance rather than a fresh empty lambda.
 */
package com.seltevo.youni.activities.personInfoEditor

/**
 * 组织号资料编辑页中不执行任何操作的回调
 */
internal object OrgEditPageNoOpAction : () -> Unit {
    override fun invoke() {}
}
