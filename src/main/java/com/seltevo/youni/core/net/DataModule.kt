/*
 * Tells Dagger which implementation to hand out for each data-source interface: each @Binds method
 * maps an interface to its Impl class, so code that injects the interface receives that
 * implementation. The methods have no bodies and are never called at run time; Dagger reads their
 * signatures when generating the component, and each Impl must itself be constructible by Dagger.
 */
package com.seltevo.youni.core.net

import com.seltevo.youni.core.net.datasource.AccDataSource
import com.seltevo.youni.core.net.datasource.AccDataSourceImpl
import com.seltevo.youni.core.net.datasource.ActivityDataSource
import com.seltevo.youni.core.net.datasource.ActivityDataSourceImpl
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.BlackDataSourceImpl
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.core.net.datasource.ContentDataSourceImpl
import com.seltevo.youni.core.net.datasource.FocusDataSource
import com.seltevo.youni.core.net.datasource.FocusDataSourceImpl
import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSource
import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSourceImpl
import com.seltevo.youni.core.net.datasource.LoginDataSource
import com.seltevo.youni.core.net.datasource.LoginDataSourceImpl
import com.seltevo.youni.core.net.datasource.NoticeDataSource
import com.seltevo.youni.core.net.datasource.NoticeDataSourceImpl
import com.seltevo.youni.core.net.datasource.PositionDataSource
import com.seltevo.youni.core.net.datasource.PositionDataSourceImpl
import com.seltevo.youni.core.net.datasource.SysDataSource
import com.seltevo.youni.core.net.datasource.SysDataSourceImpl
import dagger.Binds
import dagger.Module

@Module
interface DataModule {
    /**
     * The parameter type is the implementation and the return type is the interface it is bound
     * to, so swapping an implementation means changing only the parameter type.
     */
    @Binds
    fun contentDataSource(contentDataSourceImpl: ContentDataSourceImpl): ContentDataSource

    @Binds
    fun noticeDataSource(noticeDataSourceImpl: NoticeDataSourceImpl): NoticeDataSource

    @Binds
    fun focusDataSource(focusDataSourceImpl: FocusDataSourceImpl): FocusDataSource

    @Binds
    fun accDataSource(accDataSourceImpl: AccDataSourceImpl): AccDataSource

    @Binds
    fun sysDataSource(sysDataSourceImpl: SysDataSourceImpl): SysDataSource

    @Binds
    fun blackDataSource(blackDataSourceImpl: BlackDataSourceImpl): BlackDataSource

    @Binds
    fun loginDataSource(loginDataSourceImpl: LoginDataSourceImpl): LoginDataSource

    @Binds
    fun positionDataSource(positionDataSourceImpl: PositionDataSourceImpl): PositionDataSource

    @Binds
    fun infoAndPolicyDataSource(infoAndPolicyDataSourceImpl: InfoAndPolicyDataSourceImpl): InfoAndPolicyDataSource

    /**
     * No scope is given on these bindings, so whatever scope the Impl class declares decides
     * whether instances are shared.
     */
    @Binds
    fun activityDataSource(activityDataSourceImpl: ActivityDataSourceImpl): ActivityDataSource
}
