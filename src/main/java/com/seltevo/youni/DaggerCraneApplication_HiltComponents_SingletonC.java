/*
 * Builds the app's object graph by hand. A root object creates network data sources on demand, and
 * nested scopes hang off it: retained activity, activity, fragment, view, view-with-fragment,
 * ViewModel and service, each keeping references to its parents. Every nested scope is made
 * through a builder that holds those parent references and refuses to build until its seed object
 * is set. ViewModels are looked up by class-name string: an activity scope publishes 41 keys plus
 * a ViewModel-scope builder, the ViewModel scope maps each key to a provider, and the provider's
 * numeric id picks the constructor call. Only the retained-activity lifecycle is cached;
 * everything else is built anew on each request.
 */
package com.seltevo.youni;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.seltevo.youni.activities.activityDetail.YouniActivityDetailActivity;
import com.seltevo.youni.activities.activityDetail.YouniActivityDetailViewModel;
import com.seltevo.youni.activities.activityDetail.YouniActivityDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.browsableEntrance.BrowsableEntranceActivity;
import com.seltevo.youni.activities.codeScanner.CustomCodeScannerActivity;
import com.seltevo.youni.activities.codeScanner.CustomCodeScannerViewModel;
import com.seltevo.youni.activities.codeScanner.CustomCodeScannerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.contentDetail.ContentDetailActivity;
import com.seltevo.youni.activities.contentDetail.ContentDetailViewModel;
import com.seltevo.youni.activities.contentDetail.ContentDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.focusList.FocusListActivity;
import com.seltevo.youni.activities.focusList.FocusListViewModel;
import com.seltevo.youni.activities.focusList.FocusListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.focusRecommend.FocusRecommendActivity;
import com.seltevo.youni.activities.focusRecommend.FocusRecommendViewModel;
import com.seltevo.youni.activities.focusRecommend.FocusRecommendViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.img.CropImgActivity;
import com.seltevo.youni.activities.img.CropImgViewModel;
import com.seltevo.youni.activities.img.CropImgViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.img.ImgViewActivity;
import com.seltevo.youni.activities.img.ImgViewViewModel;
import com.seltevo.youni.activities.img.ImgViewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.labelDetail.LabelDetailActivity;
import com.seltevo.youni.activities.labelDetail.LabelDetailViewModel;
import com.seltevo.youni.activities.labelDetail.LabelDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.locationDetail.LocationDetailActivity;
import com.seltevo.youni.activities.locationDetail.LocationDetailViewModel;
import com.seltevo.youni.activities.locationDetail.LocationDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.login.LoginActivity;
import com.seltevo.youni.activities.login.LoginViewModel;
import com.seltevo.youni.activities.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.main.MainActivity;
import com.seltevo.youni.activities.main.MainViewModel;
import com.seltevo.youni.activities.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.main.screen.ActivityScreenViewModel;
import com.seltevo.youni.activities.main.screen.ActivityScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.main.screen.HomeScreenViewModel;
import com.seltevo.youni.activities.main.screen.HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.main.screen.MessageScreenViewModel;
import com.seltevo.youni.activities.main.screen.MessageScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.main.screen.activity.EnterpriseActivity;
import com.seltevo.youni.activities.main.screen.activity.EnterpriseViewModel;
import com.seltevo.youni.activities.main.screen.activity.EnterpriseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.main.screen.activity.MineActivityActivity;
import com.seltevo.youni.activities.main.screen.activity.MineActivityViewModel;
import com.seltevo.youni.activities.main.screen.activity.MineActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.main.screen.activity.OrganizationActivity;
import com.seltevo.youni.activities.main.screen.activity.OrganizationViewModel;
import com.seltevo.youni.activities.main.screen.activity.OrganizationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.main.screen.activity.PopularityActivity;
import com.seltevo.youni.activities.main.screen.activity.PopularityViewModel;
import com.seltevo.youni.activities.main.screen.activity.PopularityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.main.screen.activity.chat.ConversationListViewModel;
import com.seltevo.youni.activities.main.screen.activity.chat.ConversationListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.notice.NoticeActivity;
import com.seltevo.youni.activities.notice.NoticeViewModel;
import com.seltevo.youni.activities.notice.NoticeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.passConsumeInfo.PassConsumeInfoActivity;
import com.seltevo.youni.activities.passConsumeInfo.PassConsumeInfoViewModel;
import com.seltevo.youni.activities.passConsumeInfo.PassConsumeInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.passInfo.PassInfoActivity;
import com.seltevo.youni.activities.passInfo.PassInfoViewModel;
import com.seltevo.youni.activities.passInfo.PassInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.person.PersonActivity;
import com.seltevo.youni.activities.person.PersonViewModel;
import com.seltevo.youni.activities.person.PersonViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoEditorActivity;
import com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoEditorViewModel;
import com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoEditorViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoItemEditorActivity;
import com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoItemEditorViewModel;
import com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoItemEditorViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.points.PointsActivity;
import com.seltevo.youni.activities.points.PointsViewModel;
import com.seltevo.youni.activities.points.PointsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.publish.AtSelectActivity;
import com.seltevo.youni.activities.publish.AtSelectViewModel;
import com.seltevo.youni.activities.publish.AtSelectViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.publish.LabelSelectActivity;
import com.seltevo.youni.activities.publish.LabelSelectViewModel;
import com.seltevo.youni.activities.publish.LabelSelectViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.publish.PositionSelectActivity;
import com.seltevo.youni.activities.publish.PositionSelectViewModel;
import com.seltevo.youni.activities.publish.PositionSelectViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.publish.PublishActivityActivity;
import com.seltevo.youni.activities.publish.PublishActivityViewModel;
import com.seltevo.youni.activities.publish.PublishActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.publish.PublishContentActivity;
import com.seltevo.youni.activities.publish.PublishContentViewModel;
import com.seltevo.youni.activities.publish.PublishContentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.search.SearchActivity;
import com.seltevo.youni.activities.search.SearchResultActivity;
import com.seltevo.youni.activities.search.SearchResultViewModel;
import com.seltevo.youni.activities.search.SearchResultViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.search.SearchViewModel;
import com.seltevo.youni.activities.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.selfPasscode.SelfPasscodeActivity;
import com.seltevo.youni.activities.selfPasscode.SelfPasscodeViewModel;
import com.seltevo.youni.activities.selfPasscode.SelfPasscodeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.setting.SettingActivity;
import com.seltevo.youni.activities.setting.about.AboutActivity;
import com.seltevo.youni.activities.setting.account.AccountCloseActivity;
import com.seltevo.youni.activities.setting.account.AccountCloseViewModel;
import com.seltevo.youni.activities.setting.account.AccountCloseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.setting.account.AccountManageActivity;
import com.seltevo.youni.activities.setting.noticeSetting.NoticeSettingActivity;
import com.seltevo.youni.activities.setting.noticeSetting.NoticeSettingViewModel;
import com.seltevo.youni.activities.setting.noticeSetting.NoticeSettingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.setting.opinion.OpinionActivity;
import com.seltevo.youni.activities.setting.opinion.OpinionViewModel;
import com.seltevo.youni.activities.setting.opinion.OpinionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.setting.privacySetting.BlackListActivity;
import com.seltevo.youni.activities.setting.privacySetting.BlackListViewModel;
import com.seltevo.youni.activities.setting.privacySetting.BlackListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.setting.privacySetting.PrivacySettingActivity;
import com.seltevo.youni.activities.setting.privacySetting.PrivacySettingViewModel;
import com.seltevo.youni.activities.setting.privacySetting.PrivacySettingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.setting.report.ReportActivity;
import com.seltevo.youni.activities.setting.report.ReportViewModel;
import com.seltevo.youni.activities.setting.report.ReportViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.activities.webView.WebViewActivity;
import com.seltevo.youni.common.compose.BottomMenuBoxViewModel;
import com.seltevo.youni.common.compose.BottomMenuBoxViewModel_HiltModules_KeyModule_ProvideFactory;
import com.seltevo.youni.core.net.ApiModule;
import com.seltevo.youni.core.net.ApiModule_AccApiFactory;
import com.seltevo.youni.core.net.ApiModule_ActivityApiFactory;
import com.seltevo.youni.core.net.ApiModule_BlackApiFactory;
import com.seltevo.youni.core.net.ApiModule_ContentApiFactory;
import com.seltevo.youni.core.net.ApiModule_FocusApiFactory;
import com.seltevo.youni.core.net.ApiModule_InfoAndPolicyUpdateApiFactory;
import com.seltevo.youni.core.net.ApiModule_LoginApiFactory;
import com.seltevo.youni.core.net.ApiModule_NoticeApiFactory;
import com.seltevo.youni.core.net.ApiModule_OkHttpFactory;
import com.seltevo.youni.core.net.ApiModule_RetrofitFactory;
import com.seltevo.youni.core.net.ApiModule_SysApiFactory;
import com.seltevo.youni.core.net.api.AccApi;
import com.seltevo.youni.core.net.api.ActivityApi;
import com.seltevo.youni.core.net.api.BlackApi;
import com.seltevo.youni.core.net.api.ContentApi;
import com.seltevo.youni.core.net.api.FocusApi;
import com.seltevo.youni.core.net.api.InfoAndPolicyUpdateApi;
import com.seltevo.youni.core.net.api.LoginApi;
import com.seltevo.youni.core.net.api.NoticeApi;
import com.seltevo.youni.core.net.api.SysApi;
import com.seltevo.youni.core.net.datasource.AccDataSourceImpl;
import com.seltevo.youni.core.net.datasource.ActivityDataSourceImpl;
import com.seltevo.youni.core.net.datasource.BlackDataSourceImpl;
import com.seltevo.youni.core.net.datasource.ContentDataSourceImpl;
import com.seltevo.youni.core.net.datasource.FocusDataSourceImpl;
import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSourceImpl;
import com.seltevo.youni.core.net.datasource.LoginDataSourceImpl;
import com.seltevo.youni.core.net.datasource.NoticeDataSourceImpl;
import com.seltevo.youni.core.net.datasource.PositionDataSourceImpl;
import com.seltevo.youni.core.net.datasource.SysDataSourceImpl;
import com.seltevo.youni.di.DispatchersModule;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds only static entry points. The real graph lives in the private SingletonCImpl, and every
 * scope class below is private, so callers reach nested scopes only through the builder methods
 * the root and its children expose.
 */
public final class DaggerCraneApplication_HiltComponents_SingletonC {
  /**
   * Private, so this holder is never instantiated; callers use builder() or create().
   */
  private DaggerCraneApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a builder whose module setters only null-check their argument and keep nothing, so the
   * graph it builds is identical to the one create() returns.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as new Builder().build(). Each call yields an independent root; since the root keeps no
   * state, two roots share nothing, but each still starts its own retained scopes.
   */
  public static CraneApplication_HiltComponents.SingletonC create() {
    return new Builder().build();
  }

  /**
   * Accepts module instances only to keep the builder API; none is stored, because build() takes
   * no configuration and the root obtains its network objects through static factory methods.
   */
  public static final class Builder {
    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      // The argument is still null-checked even though it is discarded, so passing null throws
      // NullPointerException instead of being silently ignored; the three setters below behave the
      // same way.
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder dispatchersModule(DispatchersModule dispatchersModule) {
      Preconditions.checkNotNull(dispatchersModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Every call creates a new root. The root constructor does no work, so building is cheap;
     * Retrofit, API and data-source objects are only made later, when a ViewModel asks for them.
     */
    public CraneApplication_HiltComponents.SingletonC build() {
      return new SingletonCImpl();
    }
  }

  /**
   * Needs no seed object, so build() works straight away. Each built retained scope gets its own
   * lazily cached lifecycle, so two builds never share that lifecycle.
   */
  private static final class ActivityRetainedCBuilder implements CraneApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public CraneApplication_HiltComponents.ActivityRetainedC build() {
      // The retained scope receives only the root; it becomes the parent that activity scopes and
      // ViewModel scopes hang from.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Carries the root and the retained scope so that the activity scope it builds can later hand
   * both on to fragment, view and ViewModel builders without looking them up again.
   */
  private static final class ActivityCBuilder implements CraneApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Mutable seed that stays null until activity(...) is called; build() checks it before
     * constructing the scope.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected here with NullPointerException, so a bad argument fails at the setter
      // rather than at build time.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public CraneApplication_HiltComponents.ActivityC build() {
      // If activity(...) was never called, this throws IllegalStateException naming Activity, so
      // the required order is: set the seed first, then build. The activity itself is handed to
      // the scope constructor but not read further there.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds a fragment scope below an existing activity scope; all three parents are fixed when the
   * builder is made, and only the fragment itself is supplied later.
   */
  private static final class FragmentCBuilder implements CraneApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Same null rule as the other seed setters: null throws at once rather than being stored.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public CraneApplication_HiltComponents.FragmentC build() {
      // A missing fragment seed throws IllegalStateException naming Fragment, so fragment(...)
      // must be called before build().
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Four parents deep, root, retained, activity and fragment, so a view bound to a fragment can
   * reach every enclosing scope through the object this builder produces.
   */
  private static final class ViewWithFragmentCBuilder implements CraneApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CraneApplication_HiltComponents.ViewWithFragmentC build() {
      // Build fails with IllegalStateException naming View when view(...) was skipped.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Unlike the fragment-bound variant, this builder attaches a view directly to the activity scope
   * and has no fragment parent, so views built here cannot reach fragment bindings.
   */
  private static final class ViewCBuilder implements CraneApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CraneApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds one ViewModel scope below the retained scope. It skips the activity scope, so
   * ViewModels depend only on root and retained bindings, which outlive a single activity
   * instance.
   */
  private static final class ViewModelCBuilder implements CraneApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Becomes the handle the ViewModel scope passes into 40 of the 41 ViewModel constructors; it
     * has to be set before build().
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle throws NullPointerException here rather than surfacing later inside a
      // ViewModel constructor.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public CraneApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      // Both seeds are checked in turn; with both missing, the error names SavedStateHandle first
      // because that check runs earlier.
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Service scopes attach straight to the root, so a service sees no activity or retained scope
   * and none of their cached objects.
   */
  private static final class ServiceCBuilder implements CraneApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public CraneApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Throws IllegalStateException naming Service if service(...) was not called first.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Innermost view scope; it keeps its four parent references and offers no builders or bindings
   * of its own in this class.
   */
  private static final class ViewWithFragmentCImpl extends CraneApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self reference held in the same shape as the parent fields, matching the pattern every scope
     * class here follows.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment scope: shares ViewModel lookup with its activity and can start view-with-fragment
   * scopes, which receive this object as their fourth parent.
   */
  private static final class FragmentCImpl extends CraneApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the owning activity scope, so a fragment and its activity see the same 41 keys
     * and build ViewModels against the same retained scope. Each call still returns a fresh
     * factory because the activity rebuilds it per call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment scope as the last parent, giving views created here access to the
      // whole chain from root to fragment.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * View scope attached to an activity; it stores its three parents and adds nothing else here.
   */
  private static final class ViewCImpl extends CraneApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity scope: the hub that starts fragment, view and ViewModel scopes and supplies the key
   * set deciding which ViewModel classes this graph can build.
   */
  private static final class ActivityCImpl extends CraneApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Bundles the key set with a new ViewModelCBuilder bound to this activity's retained scope.
      // Both are rebuilt on every call, so the returned factory carries no state from earlier
      // calls.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // One key per injectable ViewModel, 41 in all, matching the expected size given to
      // newSetBuilder and the 41 entries of the map in the ViewModel scope. The map there is keyed
      // by class-name strings, so adding a ViewModel means adding its key here and its entry,
      // provider field and switch case there.
      return SetBuilder.<String>newSetBuilder(41).add(AccountCloseViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AccountDetailInfoEditorViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AccountDetailInfoItemEditorViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ActivityScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AtSelectViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BlackListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BottomMenuBoxViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ContentDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ConversationListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CropImgViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CustomCodeScannerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(EnterpriseViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FocusListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FocusRecommendViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ImgViewViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LabelDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LabelSelectViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LocationDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MessageScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MineActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NoticeSettingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NoticeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OpinionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OrganizationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PassConsumeInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PassInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PersonViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PointsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PopularityViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PositionSelectViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PrivacySettingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PublishActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PublishContentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReportViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchResultViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SelfPasscodeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(YouniActivityDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Same two parents as the builder inside getHiltInternalFactoryFactory, so ViewModels
      // reached by either path depend on the one retained scope of this activity.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment scope built here shares this activity scope and, through it, the activity's
      // ViewModel key set.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views made through this builder get the activity as their deepest parent and no fragment.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Empty body: nothing is written into the activity, so calling this has no effect; the same
     * holds for every activity injection method in this class.
     */
    @Override
    public void injectAboutActivity(AboutActivity aboutActivity) {
    }

    @Override
    public void injectAccountCloseActivity(AccountCloseActivity accountCloseActivity) {
    }

    @Override
    public void injectAccountDetailInfoEditorActivity(
        AccountDetailInfoEditorActivity accountDetailInfoEditorActivity) {
    }

    @Override
    public void injectAccountDetailInfoItemEditorActivity(
        AccountDetailInfoItemEditorActivity accountDetailInfoItemEditorActivity) {
    }

    @Override
    public void injectAccountManageActivity(AccountManageActivity accountManageActivity) {
    }

    @Override
    public void injectAtSelectActivity(AtSelectActivity atSelectActivity) {
    }

    @Override
    public void injectBlackListActivity(BlackListActivity blackListActivity) {
    }

    @Override
    public void injectBrowsableEntranceActivity(BrowsableEntranceActivity browsableEntranceActivity) {
    }

    @Override
    public void injectContentDetailActivity(ContentDetailActivity contentDetailActivity) {
    }

    @Override
    public void injectCropImgActivity(CropImgActivity cropImgActivity) {
    }

    @Override
    public void injectCustomCodeScannerActivity(
        CustomCodeScannerActivity customCodeScannerActivity) {
    }

    @Override
    public void injectEnterpriseActivity(EnterpriseActivity enterpriseActivity) {
    }

    @Override
    public void injectFocusListActivity(FocusListActivity focusListActivity) {
    }

    @Override
    public void injectFocusRecommendActivity(FocusRecommendActivity focusRecommendActivity) {
    }

    @Override
    public void injectImgViewActivity(ImgViewActivity imgViewActivity) {
    }

    @Override
    public void injectLabelDetailActivity(LabelDetailActivity labelDetailActivity) {
    }

    @Override
    public void injectLabelSelectActivity(LabelSelectActivity labelSelectActivity) {
    }

    @Override
    public void injectLocationDetailActivity(LocationDetailActivity locationDetailActivity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectMineActivityActivity(MineActivityActivity mineActivityActivity) {
    }

    @Override
    public void injectNoticeActivity(NoticeActivity noticeActivity) {
    }

    @Override
    public void injectNoticeSettingActivity(NoticeSettingActivity noticeSettingActivity) {
    }

    @Override
    public void injectOpinionActivity(OpinionActivity opinionActivity) {
    }

    @Override
    public void injectOrganizationActivity(OrganizationActivity organizationActivity) {
    }

    @Override
    public void injectPassConsumeInfoActivity(PassConsumeInfoActivity passConsumeInfoActivity) {
    }

    @Override
    public void injectPassInfoActivity(PassInfoActivity passInfoActivity) {
    }

    @Override
    public void injectPersonActivity(PersonActivity personActivity) {
    }

    @Override
    public void injectPointsActivity(PointsActivity pointsActivity) {
    }

    @Override
    public void injectPopularityActivity(PopularityActivity popularityActivity) {
    }

    @Override
    public void injectPositionSelectActivity(PositionSelectActivity positionSelectActivity) {
    }

    @Override
    public void injectPrivacySettingActivity(PrivacySettingActivity privacySettingActivity) {
    }

    @Override
    public void injectPublishActivityActivity(PublishActivityActivity publishActivityActivity) {
    }

    @Override
    public void injectPublishContentActivity(PublishContentActivity publishContentActivity) {
    }

    @Override
    public void injectReportActivity(ReportActivity reportActivity) {
    }

    @Override
    public void injectSearchActivity(SearchActivity searchActivity) {
    }

    @Override
    public void injectSearchResultActivity(SearchResultActivity searchResultActivity) {
    }

    @Override
    public void injectSelfPasscodeActivity(SelfPasscodeActivity selfPasscodeActivity) {
    }

    @Override
    public void injectSettingActivity(SettingActivity settingActivity) {
    }

    @Override
    public void injectWebViewActivity(WebViewActivity webViewActivity) {
    }

    /**
     * Last of the activity injection hooks; like the rest it leaves the activity untouched and
     * only satisfies the interface.
     */
    @Override
    public void injectYouniActivityDetailActivity(
        YouniActivityDetailActivity youniActivityDetailActivity) {
    }
  }

  /**
   * One ViewModel scope per builder call. It owns a SavedStateHandle and 41 providers, and each
   * provider builds a new ViewModel on every get(), so nothing is cached within this scope.
   */
  private static final class ViewModelCImpl extends CraneApplication_HiltComponents.ViewModelC {
    /**
     * Read by SwitchingProvider through viewModelCImpl at get() time, which is why it is a field
     * rather than a local of initialize.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Handed to each SwitchingProvider so a provider can reach this scope's savedStateHandle when
     * it constructs a ViewModel.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider field is assigned in initialize and stays null until the constructor has
     * finished; the map reads them afterwards.
     */
    private Provider<AccountCloseViewModel> accountCloseViewModelProvider;

    private Provider<AccountDetailInfoEditorViewModel> accountDetailInfoEditorViewModelProvider;

    private Provider<AccountDetailInfoItemEditorViewModel> accountDetailInfoItemEditorViewModelProvider;

    private Provider<ActivityScreenViewModel> activityScreenViewModelProvider;

    private Provider<AtSelectViewModel> atSelectViewModelProvider;

    private Provider<BlackListViewModel> blackListViewModelProvider;

    private Provider<BottomMenuBoxViewModel> bottomMenuBoxViewModelProvider;

    private Provider<ContentDetailViewModel> contentDetailViewModelProvider;

    private Provider<ConversationListViewModel> conversationListViewModelProvider;

    private Provider<CropImgViewModel> cropImgViewModelProvider;

    private Provider<CustomCodeScannerViewModel> customCodeScannerViewModelProvider;

    private Provider<EnterpriseViewModel> enterpriseViewModelProvider;

    private Provider<FocusListViewModel> focusListViewModelProvider;

    private Provider<FocusRecommendViewModel> focusRecommendViewModelProvider;

    private Provider<HomeScreenViewModel> homeScreenViewModelProvider;

    private Provider<ImgViewViewModel> imgViewViewModelProvider;

    private Provider<LabelDetailViewModel> labelDetailViewModelProvider;

    private Provider<LabelSelectViewModel> labelSelectViewModelProvider;

    private Provider<LocationDetailViewModel> locationDetailViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MessageScreenViewModel> messageScreenViewModelProvider;

    private Provider<MineActivityViewModel> mineActivityViewModelProvider;

    private Provider<NoticeSettingViewModel> noticeSettingViewModelProvider;

    private Provider<NoticeViewModel> noticeViewModelProvider;

    private Provider<OpinionViewModel> opinionViewModelProvider;

    private Provider<OrganizationViewModel> organizationViewModelProvider;

    private Provider<PassConsumeInfoViewModel> passConsumeInfoViewModelProvider;

    private Provider<PassInfoViewModel> passInfoViewModelProvider;

    private Provider<PersonViewModel> personViewModelProvider;

    private Provider<PointsViewModel> pointsViewModelProvider;

    private Provider<PopularityViewModel> popularityViewModelProvider;

    private Provider<PositionSelectViewModel> positionSelectViewModelProvider;

    private Provider<PrivacySettingViewModel> privacySettingViewModelProvider;

    private Provider<PublishActivityViewModel> publishActivityViewModelProvider;

    private Provider<PublishContentViewModel> publishContentViewModelProvider;

    private Provider<ReportViewModel> reportViewModelProvider;

    private Provider<SearchResultViewModel> searchResultViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SelfPasscodeViewModel> selfPasscodeViewModelProvider;

    private Provider<YouniActivityDetailViewModel> youniActivityDetailViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // The handle is already stored when initialize runs, though providers only read it later,
      // when get() is called.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Gives each provider a fixed id from 0 to 40, in the same alphabetical order as the key set
     * and the map. The id alone chooses the constructor in SwitchingProvider.get, and the
     * unchecked cast means a mismatched id would not fail here but only where the caller uses the
     * returned object.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Creating a provider constructs no ViewModel and touches no network object; all work waits
      // until the map lookup calls get().
      this.accountCloseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.accountDetailInfoEditorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.accountDetailInfoItemEditorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.activityScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.atSelectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.blackListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.bottomMenuBoxViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.contentDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.conversationListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.cropImgViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.customCodeScannerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.enterpriseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.focusListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.focusRecommendViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.homeScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.imgViewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.labelDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.labelSelectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.locationDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      // Id 20 pairs with case 20, which builds MainViewModel from the saved-state handle alone.
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.messageScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.mineActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.noticeSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.noticeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.opinionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.organizationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.passConsumeInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.passInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.personViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.pointsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.popularityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.positionSelectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.privacySettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.publishActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.publishContentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.reportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.searchResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.selfPasscodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      // Id 40 is the highest assigned; any larger id reaching the switch falls to its default and
      // throws.
      this.youniActivityDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Maps fully qualified class names to providers, cast to raw Provider so a
      // Provider<LoginViewModel> can sit in a Provider<ViewModel> map. Worked path: the key for
      // LoginViewModel yields loginViewModelProvider, whose id 19 selects case 19, which builds
      // LoginViewModel from fresh acc, login and sys data sources plus this scope's handle. The
      // map itself is rebuilt on every call.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(41).put("com.seltevo.youni.activities.setting.account.AccountCloseViewModel", ((Provider) accountCloseViewModelProvider)).put("com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoEditorViewModel", ((Provider) accountDetailInfoEditorViewModelProvider)).put("com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoItemEditorViewModel", ((Provider) accountDetailInfoItemEditorViewModelProvider)).put("com.seltevo.youni.activities.main.screen.ActivityScreenViewModel", ((Provider) activityScreenViewModelProvider)).put("com.seltevo.youni.activities.publish.AtSelectViewModel", ((Provider) atSelectViewModelProvider)).put("com.seltevo.youni.activities.setting.privacySetting.BlackListViewModel", ((Provider) blackListViewModelProvider)).put("com.seltevo.youni.common.compose.BottomMenuBoxViewModel", ((Provider) bottomMenuBoxViewModelProvider)).put("com.seltevo.youni.activities.contentDetail.ContentDetailViewModel", ((Provider) contentDetailViewModelProvider)).put("com.seltevo.youni.activities.main.screen.activity.chat.ConversationListViewModel", ((Provider) conversationListViewModelProvider)).put("com.seltevo.youni.activities.img.CropImgViewModel", ((Provider) cropImgViewModelProvider)).put("com.seltevo.youni.activities.codeScanner.CustomCodeScannerViewModel", ((Provider) customCodeScannerViewModelProvider)).put("com.seltevo.youni.activities.main.screen.activity.EnterpriseViewModel", ((Provider) enterpriseViewModelProvider)).put("com.seltevo.youni.activities.focusList.FocusListViewModel", ((Provider) focusListViewModelProvider)).put("com.seltevo.youni.activities.focusRecommend.FocusRecommendViewModel", ((Provider) focusRecommendViewModelProvider)).put("com.seltevo.youni.activities.main.screen.HomeScreenViewModel", ((Provider) homeScreenViewModelProvider)).put("com.seltevo.youni.activities.img.ImgViewViewModel", ((Provider) imgViewViewModelProvider)).put("com.seltevo.youni.activities.labelDetail.LabelDetailViewModel", ((Provider) labelDetailViewModelProvider)).put("com.seltevo.youni.activities.publish.LabelSelectViewModel", ((Provider) labelSelectViewModelProvider)).put("com.seltevo.youni.activities.locationDetail.LocationDetailViewModel", ((Provider) locationDetailViewModelProvider)).put("com.seltevo.youni.activities.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.seltevo.youni.activities.main.MainViewModel", ((Provider) mainViewModelProvider)).put("com.seltevo.youni.activities.main.screen.MessageScreenViewModel", ((Provider) messageScreenViewModelProvider)).put("com.seltevo.youni.activities.main.screen.activity.MineActivityViewModel", ((Provider) mineActivityViewModelProvider)).put("com.seltevo.youni.activities.setting.noticeSetting.NoticeSettingViewModel", ((Provider) noticeSettingViewModelProvider)).put("com.seltevo.youni.activities.notice.NoticeViewModel", ((Provider) noticeViewModelProvider)).put("com.seltevo.youni.activities.setting.opinion.OpinionViewModel", ((Provider) opinionViewModelProvider)).put("com.seltevo.youni.activities.main.screen.activity.OrganizationViewModel", ((Provider) organizationViewModelProvider)).put("com.seltevo.youni.activities.passConsumeInfo.PassConsumeInfoViewModel", ((Provider) passConsumeInfoViewModelProvider)).put("com.seltevo.youni.activities.passInfo.PassInfoViewModel", ((Provider) passInfoViewModelProvider)).put("com.seltevo.youni.activities.person.PersonViewModel", ((Provider) personViewModelProvider)).put("com.seltevo.youni.activities.points.PointsViewModel", ((Provider) pointsViewModelProvider)).put("com.seltevo.youni.activities.main.screen.activity.PopularityViewModel", ((Provider) popularityViewModelProvider)).put("com.seltevo.youni.activities.publish.PositionSelectViewModel", ((Provider) positionSelectViewModelProvider)).put("com.seltevo.youni.activities.setting.privacySetting.PrivacySettingViewModel", ((Provider) privacySettingViewModelProvider)).put("com.seltevo.youni.activities.publish.PublishActivityViewModel", ((Provider) publishActivityViewModelProvider)).put("com.seltevo.youni.activities.publish.PublishContentViewModel", ((Provider) publishContentViewModelProvider)).put("com.seltevo.youni.activities.setting.report.ReportViewModel", ((Provider) reportViewModelProvider)).put("com.seltevo.youni.activities.search.SearchResultViewModel", ((Provider) searchResultViewModelProvider)).put("com.seltevo.youni.activities.search.SearchViewModel", ((Provider) searchViewModelProvider)).put("com.seltevo.youni.activities.selfPasscode.SelfPasscodeViewModel", ((Provider) selfPasscodeViewModelProvider)).put("com.seltevo.youni.activities.activityDetail.YouniActivityDetailViewModel", ((Provider) youniActivityDetailViewModelProvider)).build();
    }

    /**
     * One class serves all 41 ViewModel types: the int id replaces a separate provider class per
     * type, and each get() returns a brand new instance, never a cached one.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; values 0 to 40 have cases, anything else throws AssertionError on
       * get().
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case asks the root for its data sources, and the root builds them fresh per call,
        // so no two ViewModels built here share a data-source object.
        switch (id) {
          case 0: // com.seltevo.youni.activities.setting.account.AccountCloseViewModel 
          // Example of the common shape: one data source from the root, then this scope's handle,
          // in constructor parameter order.
          return (T) new AccountCloseViewModel(singletonCImpl.sysDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 1: // com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoEditorViewModel 
          return (T) new AccountDetailInfoEditorViewModel(singletonCImpl.accDataSourceImpl(), singletonCImpl.infoAndPolicyDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 2: // com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoItemEditorViewModel 
          // Argument order follows each constructor's parameter list, so it varies: here the
          // info-and-policy source comes first and acc second, the reverse of case 1.
          return (T) new AccountDetailInfoItemEditorViewModel(singletonCImpl.infoAndPolicyDataSourceImpl(), singletonCImpl.accDataSourceImpl(), singletonCImpl.sysDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 3: // com.seltevo.youni.activities.main.screen.ActivityScreenViewModel 
          return (T) new ActivityScreenViewModel(singletonCImpl.activityDataSourceImpl(), singletonCImpl.focusDataSourceImpl(), singletonCImpl.blackDataSourceImpl(), singletonCImpl.infoAndPolicyDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 4: // com.seltevo.youni.activities.publish.AtSelectViewModel 
          return (T) new AtSelectViewModel(singletonCImpl.focusDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 5: // com.seltevo.youni.activities.setting.privacySetting.BlackListViewModel 
          return (T) new BlackListViewModel(singletonCImpl.focusDataSourceImpl(), singletonCImpl.blackDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 6: // com.seltevo.youni.common.compose.BottomMenuBoxViewModel 
          // Five data sources plus the handle; each method call on the root builds its own
          // Retrofit, so constructing this one ViewModel runs the Retrofit factory five times.
          return (T) new BottomMenuBoxViewModel(singletonCImpl.accDataSourceImpl(), singletonCImpl.contentDataSourceImpl(), singletonCImpl.activityDataSourceImpl(), singletonCImpl.focusDataSourceImpl(), singletonCImpl.blackDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 7: // com.seltevo.youni.activities.contentDetail.ContentDetailViewModel 
          return (T) new ContentDetailViewModel(singletonCImpl.contentDataSourceImpl(), singletonCImpl.focusDataSourceImpl(), singletonCImpl.blackDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 8: // com.seltevo.youni.activities.main.screen.activity.chat.ConversationListViewModel 
          // The only case with no SavedStateHandle, so this ViewModel receives no per-instance
          // state from the scope.
          return (T) new ConversationListViewModel(singletonCImpl.accDataSourceImpl());

          case 9: // com.seltevo.youni.activities.img.CropImgViewModel 
          // Built from the handle alone, with no network data source, like cases 20 and 28.
          return (T) new CropImgViewModel(viewModelCImpl.savedStateHandle);

          case 10: // com.seltevo.youni.activities.codeScanner.CustomCodeScannerViewModel 
          return (T) new CustomCodeScannerViewModel(singletonCImpl.accDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 11: // com.seltevo.youni.activities.main.screen.activity.EnterpriseViewModel 
          return (T) new EnterpriseViewModel(singletonCImpl.accDataSourceImpl(), singletonCImpl.focusDataSourceImpl(), singletonCImpl.blackDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 12: // com.seltevo.youni.activities.focusList.FocusListViewModel 
          return (T) new FocusListViewModel(singletonCImpl.focusDataSourceImpl(), singletonCImpl.blackDataSourceImpl(), singletonCImpl.contentDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 13: // com.seltevo.youni.activities.focusRecommend.FocusRecommendViewModel 
          return (T) new FocusRecommendViewModel(singletonCImpl.focusDataSourceImpl(), singletonCImpl.blackDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 14: // com.seltevo.youni.activities.main.screen.HomeScreenViewModel 
          return (T) new HomeScreenViewModel(singletonCImpl.contentDataSourceImpl(), singletonCImpl.focusDataSourceImpl(), singletonCImpl.blackDataSourceImpl(), singletonCImpl.infoAndPolicyDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 15: // com.seltevo.youni.activities.img.ImgViewViewModel 
          // Handle comes first here, unlike every other case with two arguments, where the data
          // source leads.
          return (T) new ImgViewViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.infoAndPolicyDataSourceImpl());

          case 16: // com.seltevo.youni.activities.labelDetail.LabelDetailViewModel 
          return (T) new LabelDetailViewModel(singletonCImpl.contentDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 17: // com.seltevo.youni.activities.publish.LabelSelectViewModel 
          return (T) new LabelSelectViewModel(singletonCImpl.contentDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 18: // com.seltevo.youni.activities.locationDetail.LocationDetailViewModel 
          return (T) new LocationDetailViewModel(singletonCImpl.contentDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 19: // com.seltevo.youni.activities.login.LoginViewModel 
          // The only case that asks for the login data source.
          return (T) new LoginViewModel(singletonCImpl.accDataSourceImpl(), singletonCImpl.loginDataSourceImpl(), singletonCImpl.sysDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 20: // com.seltevo.youni.activities.main.MainViewModel 
          return (T) new MainViewModel(viewModelCImpl.savedStateHandle);

          case 21: // com.seltevo.youni.activities.main.screen.MessageScreenViewModel 
          return (T) new MessageScreenViewModel(singletonCImpl.noticeDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 22: // com.seltevo.youni.activities.main.screen.activity.MineActivityViewModel 
          return (T) new MineActivityViewModel(singletonCImpl.activityDataSourceImpl(), singletonCImpl.focusDataSourceImpl(), singletonCImpl.blackDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 23: // com.seltevo.youni.activities.setting.noticeSetting.NoticeSettingViewModel 
          return (T) new NoticeSettingViewModel(singletonCImpl.infoAndPolicyDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 24: // com.seltevo.youni.activities.notice.NoticeViewModel 
          // One of two cases, with 21, that asks for the notice data source.
          return (T) new NoticeViewModel(singletonCImpl.noticeDataSourceImpl(), singletonCImpl.focusDataSourceImpl(), singletonCImpl.blackDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 25: // com.seltevo.youni.activities.setting.opinion.OpinionViewModel 
          return (T) new OpinionViewModel(singletonCImpl.sysDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 26: // com.seltevo.youni.activities.main.screen.activity.OrganizationViewModel 
          return (T) new OrganizationViewModel(singletonCImpl.accDataSourceImpl(), singletonCImpl.focusDataSourceImpl(), singletonCImpl.blackDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 27: // com.seltevo.youni.activities.passConsumeInfo.PassConsumeInfoViewModel 
          return (T) new PassConsumeInfoViewModel(singletonCImpl.accDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 28: // com.seltevo.youni.activities.passInfo.PassInfoViewModel 
          return (T) new PassInfoViewModel(viewModelCImpl.savedStateHandle);

          case 29: // com.seltevo.youni.activities.person.PersonViewModel 
          return (T) new PersonViewModel(singletonCImpl.accDataSourceImpl(), singletonCImpl.contentDataSourceImpl(), singletonCImpl.activityDataSourceImpl(), singletonCImpl.focusDataSourceImpl(), singletonCImpl.blackDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 30: // com.seltevo.youni.activities.points.PointsViewModel 
          return (T) new PointsViewModel(singletonCImpl.accDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 31: // com.seltevo.youni.activities.main.screen.activity.PopularityViewModel 
          return (T) new PopularityViewModel(singletonCImpl.accDataSourceImpl(), singletonCImpl.focusDataSourceImpl(), singletonCImpl.blackDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 32: // com.seltevo.youni.activities.publish.PositionSelectViewModel 
          // PositionDataSourceImpl is constructed directly with no arguments rather than through
          // the root, so building it needs no API or Retrofit object.
          return (T) new PositionSelectViewModel(new PositionDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 33: // com.seltevo.youni.activities.setting.privacySetting.PrivacySettingViewModel 
          return (T) new PrivacySettingViewModel(singletonCImpl.infoAndPolicyDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 34: // com.seltevo.youni.activities.publish.PublishActivityViewModel 
          return (T) new PublishActivityViewModel(singletonCImpl.accDataSourceImpl(), singletonCImpl.sysDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 35: // com.seltevo.youni.activities.publish.PublishContentViewModel 
          return (T) new PublishContentViewModel(singletonCImpl.accDataSourceImpl(), singletonCImpl.contentDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 36: // com.seltevo.youni.activities.setting.report.ReportViewModel 
          return (T) new ReportViewModel(singletonCImpl.sysDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 37: // com.seltevo.youni.activities.search.SearchResultViewModel 
          // One of three cases with five data sources, alongside 6 and 29; here the order is
          // focus, black, acc, content, activity, then the handle.
          return (T) new SearchResultViewModel(singletonCImpl.focusDataSourceImpl(), singletonCImpl.blackDataSourceImpl(), singletonCImpl.accDataSourceImpl(), singletonCImpl.contentDataSourceImpl(), singletonCImpl.activityDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 38: // com.seltevo.youni.activities.search.SearchViewModel 
          return (T) new SearchViewModel(singletonCImpl.contentDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 39: // com.seltevo.youni.activities.selfPasscode.SelfPasscodeViewModel 
          return (T) new SelfPasscodeViewModel(singletonCImpl.accDataSourceImpl(), viewModelCImpl.savedStateHandle);

          case 40: // com.seltevo.youni.activities.activityDetail.YouniActivityDetailViewModel 
          return (T) new YouniActivityDetailViewModel(singletonCImpl.activityDataSourceImpl(), singletonCImpl.focusDataSourceImpl(), singletonCImpl.blackDataSourceImpl(), viewModelCImpl.savedStateHandle);

          // Reached only for an id outside 0 to 40; the AssertionError carries that id, which
          // points at a provider created with a number no case handles.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained scope created once per builder call. It holds the only cached binding in this graph,
   * the ActivityRetainedLifecycle, and it is the parent for activity and ViewModel scopes.
   */
  private static final class ActivityRetainedCImpl extends CraneApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped with DoubleCheck, so the first get() builds the lifecycle and every later get() on
     * this scope returns that same object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck caches the inner provider's first result and guards that first call against
      // concurrent callers, giving one lifecycle per retained scope.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity scope built here shares this retained scope and therefore the same
      // lifecycle object.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Goes through the cached provider, so repeated calls return one instance.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 exists; it fetches the lifecycle from a static factory and leaves caching to the
     * DoubleCheck wrapper around it.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 throws AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service scope: keeps only a reference to the root and offers nothing further in this class.
   */
  private static final class ServiceCImpl extends CraneApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root scope. Apart from a self reference it has no fields, so every data source, API and
   * Retrofit object is rebuilt each time its method is called.
   */
  private static final class SingletonCImpl extends CraneApplication_HiltComponents.SingletonC {
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Does no work; network objects are made lazily by the methods below when a ViewModel case
     * requests them.
     */
    private SingletonCImpl() {


    }

    /**
     * Each call asks the OkHttp factory for a client and passes it to the Retrofit factory; the
     * result is not stored in this class, so every API method below triggers both factories again.
     */
    private Retrofit retrofit() {
      return ApiModule_RetrofitFactory.retrofit(ApiModule_OkHttpFactory.okHttp());
    }

    /**
     * Builds the sys API from a freshly obtained Retrofit; each API method below follows this same
     * pattern.
     */
    private SysApi sysApi() {
      return ApiModule_SysApiFactory.sysApi(retrofit());
    }

    /**
     * Each data source wraps exactly one API: SysDataSourceImpl gets a SysApi, and every other
     * data-source method below pairs with the API method just above it.
     */
    private SysDataSourceImpl sysDataSourceImpl() {
      return new SysDataSourceImpl(sysApi());
    }

    private AccApi accApi() {
      return ApiModule_AccApiFactory.accApi(retrofit());
    }

    /**
     * Requested by 16 ViewModel cases, so it is one of the two data sources rebuilt most often
     * here.
     */
    private AccDataSourceImpl accDataSourceImpl() {
      return new AccDataSourceImpl(accApi());
    }

    private InfoAndPolicyUpdateApi infoAndPolicyUpdateApi() {
      return ApiModule_InfoAndPolicyUpdateApiFactory.infoAndPolicyUpdateApi(retrofit());
    }

    private InfoAndPolicyDataSourceImpl infoAndPolicyDataSourceImpl() {
      return new InfoAndPolicyDataSourceImpl(infoAndPolicyUpdateApi());
    }

    private ActivityApi activityApi() {
      return ApiModule_ActivityApiFactory.ActivityApi(retrofit());
    }

    private ActivityDataSourceImpl activityDataSourceImpl() {
      return new ActivityDataSourceImpl(activityApi());
    }

    private FocusApi focusApi() {
      return ApiModule_FocusApiFactory.focusApi(retrofit());
    }

    /**
     * Also requested by 16 ViewModel cases, tied with the acc data source.
     */
    private FocusDataSourceImpl focusDataSourceImpl() {
      return new FocusDataSourceImpl(focusApi());
    }

    private BlackApi blackApi() {
      return ApiModule_BlackApiFactory.blackApi(retrofit());
    }

    /**
     * Every ViewModel case that takes this also takes the focus data source, so each such
     * ViewModel costs at least two Retrofit builds for that pair.
     */
    private BlackDataSourceImpl blackDataSourceImpl() {
      return new BlackDataSourceImpl(blackApi());
    }

    private ContentApi contentApi() {
      return ApiModule_ContentApiFactory.contentApi(retrofit());
    }

    private ContentDataSourceImpl contentDataSourceImpl() {
      return new ContentDataSourceImpl(contentApi());
    }

    private LoginApi loginApi() {
      return ApiModule_LoginApiFactory.LoginApi(retrofit());
    }

    /**
     * Only case 19 of the ViewModel switch asks for this.
     */
    private LoginDataSourceImpl loginDataSourceImpl() {
      return new LoginDataSourceImpl(loginApi());
    }

    private NoticeApi noticeApi() {
      return ApiModule_NoticeApiFactory.noticeApi(retrofit());
    }

    /**
     * Requested only by cases 21 and 24 of the ViewModel switch.
     */
    private NoticeDataSourceImpl noticeDataSourceImpl() {
      return new NoticeDataSourceImpl(noticeApi());
    }

    /**
     * Empty body: the application object receives no injected fields, so calling this has no
     * effect.
     */
    @Override
    public void injectCraneApplication(CraneApplication craneApplication) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, meaning nothing in this graph contributes a value to this flag.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call starts a new retained scope builder, so each resulting scope gets its own cached
      // lifecycle; the caller decides how long it is kept.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Service scopes connect only to the root, skipping the retained and activity layers.
      return new ServiceCBuilder(singletonCImpl);
    }
  }
}
