/*
 * Declares the Dagger component tree that Hilt uses to supply dependencies across this Android
 * app. SingletonC is the root and lives for the whole process. It is parented to ActivityRetainedC
 * and ServiceC, and ActivityRetainedC in turn is parented to ActivityC and ViewModelC. ActivityC
 * is parented to FragmentC and ViewC, and FragmentC is parented to ViewWithFragmentC. Each link is
 * made by a small module that names the child in `subcomponents` and binds the child's Builder to
 * Hilt's builder interface, so Hilt's component managers can build each child from a live parent
 * through the entry points that parent implements.
 */
package com.seltevo.youni;

import com.seltevo.youni.activities.activityDetail.YouniActivityDetailActivity_GeneratedInjector;
import com.seltevo.youni.activities.activityDetail.YouniActivityDetailViewModel_HiltModules;
import com.seltevo.youni.activities.browsableEntrance.BrowsableEntranceActivity_GeneratedInjector;
import com.seltevo.youni.activities.codeScanner.CustomCodeScannerActivity_GeneratedInjector;
import com.seltevo.youni.activities.codeScanner.CustomCodeScannerViewModel_HiltModules;
import com.seltevo.youni.activities.contentDetail.ContentDetailActivity_GeneratedInjector;
import com.seltevo.youni.activities.contentDetail.ContentDetailViewModel_HiltModules;
import com.seltevo.youni.activities.focusList.FocusListActivity_GeneratedInjector;
import com.seltevo.youni.activities.focusList.FocusListViewModel_HiltModules;
import com.seltevo.youni.activities.focusRecommend.FocusRecommendActivity_GeneratedInjector;
import com.seltevo.youni.activities.focusRecommend.FocusRecommendViewModel_HiltModules;
import com.seltevo.youni.activities.img.CropImgActivity_GeneratedInjector;
import com.seltevo.youni.activities.img.CropImgViewModel_HiltModules;
import com.seltevo.youni.activities.img.ImgViewActivity_GeneratedInjector;
import com.seltevo.youni.activities.img.ImgViewViewModel_HiltModules;
import com.seltevo.youni.activities.labelDetail.LabelDetailActivity_GeneratedInjector;
import com.seltevo.youni.activities.labelDetail.LabelDetailViewModel_HiltModules;
import com.seltevo.youni.activities.locationDetail.LocationDetailActivity_GeneratedInjector;
import com.seltevo.youni.activities.locationDetail.LocationDetailViewModel_HiltModules;
import com.seltevo.youni.activities.login.LoginActivity_GeneratedInjector;
import com.seltevo.youni.activities.login.LoginViewModel_HiltModules;
import com.seltevo.youni.activities.main.MainActivity_GeneratedInjector;
import com.seltevo.youni.activities.main.MainViewModel_HiltModules;
import com.seltevo.youni.activities.main.screen.ActivityScreenViewModel_HiltModules;
import com.seltevo.youni.activities.main.screen.HomeScreenViewModel_HiltModules;
import com.seltevo.youni.activities.main.screen.MessageScreenViewModel_HiltModules;
import com.seltevo.youni.activities.main.screen.activity.EnterpriseActivity_GeneratedInjector;
import com.seltevo.youni.activities.main.screen.activity.EnterpriseViewModel_HiltModules;
import com.seltevo.youni.activities.main.screen.activity.MineActivityActivity_GeneratedInjector;
import com.seltevo.youni.activities.main.screen.activity.MineActivityViewModel_HiltModules;
import com.seltevo.youni.activities.main.screen.activity.OrganizationActivity_GeneratedInjector;
import com.seltevo.youni.activities.main.screen.activity.OrganizationViewModel_HiltModules;
import com.seltevo.youni.activities.main.screen.activity.PopularityActivity_GeneratedInjector;
import com.seltevo.youni.activities.main.screen.activity.PopularityViewModel_HiltModules;
import com.seltevo.youni.activities.main.screen.activity.chat.ConversationListViewModel_HiltModules;
import com.seltevo.youni.activities.notice.NoticeActivity_GeneratedInjector;
import com.seltevo.youni.activities.notice.NoticeViewModel_HiltModules;
import com.seltevo.youni.activities.passConsumeInfo.PassConsumeInfoActivity_GeneratedInjector;
import com.seltevo.youni.activities.passConsumeInfo.PassConsumeInfoViewModel_HiltModules;
import com.seltevo.youni.activities.passInfo.PassInfoActivity_GeneratedInjector;
import com.seltevo.youni.activities.passInfo.PassInfoViewModel_HiltModules;
import com.seltevo.youni.activities.person.PersonActivity_GeneratedInjector;
import com.seltevo.youni.activities.person.PersonViewModel_HiltModules;
import com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoEditorActivity_GeneratedInjector;
import com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoEditorViewModel_HiltModules;
import com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoItemEditorActivity_GeneratedInjector;
import com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoItemEditorViewModel_HiltModules;
import com.seltevo.youni.activities.points.PointsActivity_GeneratedInjector;
import com.seltevo.youni.activities.points.PointsViewModel_HiltModules;
import com.seltevo.youni.activities.publish.AtSelectActivity_GeneratedInjector;
import com.seltevo.youni.activities.publish.AtSelectViewModel_HiltModules;
import com.seltevo.youni.activities.publish.LabelSelectActivity_GeneratedInjector;
import com.seltevo.youni.activities.publish.LabelSelectViewModel_HiltModules;
import com.seltevo.youni.activities.publish.PositionSelectActivity_GeneratedInjector;
import com.seltevo.youni.activities.publish.PositionSelectViewModel_HiltModules;
import com.seltevo.youni.activities.publish.PublishActivityActivity_GeneratedInjector;
import com.seltevo.youni.activities.publish.PublishActivityViewModel_HiltModules;
import com.seltevo.youni.activities.publish.PublishContentActivity_GeneratedInjector;
import com.seltevo.youni.activities.publish.PublishContentViewModel_HiltModules;
import com.seltevo.youni.activities.search.SearchActivity_GeneratedInjector;
import com.seltevo.youni.activities.search.SearchResultActivity_GeneratedInjector;
import com.seltevo.youni.activities.search.SearchResultViewModel_HiltModules;
import com.seltevo.youni.activities.search.SearchViewModel_HiltModules;
import com.seltevo.youni.activities.selfPasscode.SelfPasscodeActivity_GeneratedInjector;
import com.seltevo.youni.activities.selfPasscode.SelfPasscodeViewModel_HiltModules;
import com.seltevo.youni.activities.setting.SettingActivity_GeneratedInjector;
import com.seltevo.youni.activities.setting.about.AboutActivity_GeneratedInjector;
import com.seltevo.youni.activities.setting.account.AccountCloseActivity_GeneratedInjector;
import com.seltevo.youni.activities.setting.account.AccountCloseViewModel_HiltModules;
import com.seltevo.youni.activities.setting.account.AccountManageActivity_GeneratedInjector;
import com.seltevo.youni.activities.setting.noticeSetting.NoticeSettingActivity_GeneratedInjector;
import com.seltevo.youni.activities.setting.noticeSetting.NoticeSettingViewModel_HiltModules;
import com.seltevo.youni.activities.setting.opinion.OpinionActivity_GeneratedInjector;
import com.seltevo.youni.activities.setting.opinion.OpinionViewModel_HiltModules;
import com.seltevo.youni.activities.setting.privacySetting.BlackListActivity_GeneratedInjector;
import com.seltevo.youni.activities.setting.privacySetting.BlackListViewModel_HiltModules;
import com.seltevo.youni.activities.setting.privacySetting.PrivacySettingActivity_GeneratedInjector;
import com.seltevo.youni.activities.setting.privacySetting.PrivacySettingViewModel_HiltModules;
import com.seltevo.youni.activities.setting.report.ReportActivity_GeneratedInjector;
import com.seltevo.youni.activities.setting.report.ReportViewModel_HiltModules;
import com.seltevo.youni.activities.webView.WebViewActivity_GeneratedInjector;
import com.seltevo.youni.common.compose.BottomMenuBoxViewModel_HiltModules;
import com.seltevo.youni.core.net.ApiModule;
import com.seltevo.youni.core.net.DataModule;
import com.seltevo.youni.di.DispatchersModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds only nested declarations, so adding a screen or view model means editing the module lists
 * and injector interfaces on the nested components rather than adding members here.
 */
public final class CraneApplication_HiltComponents {
  /**
   * The private constructor keeps this class from being created, since it serves only as a
   * container for the component types.
   */
  private CraneApplication_HiltComponents() {
  }

  /**
   * Innermost component, created for a view that is attached inside a fragment. It has no modules
   * or scope of its own, so it sees only what FragmentC and that component's ancestors provide.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule, which is the
     * way FragmentC hands out this builder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-fragment component under ActivityC. Through DefaultViewModelFactories.FragmentEntryPoint
   * it provides the factory Hilt uses for fragment view models. Through its
   * ViewWithFragmentCBuilderModule it can build ViewWithFragmentC. It carries no scope annotation,
   * unlike its parents.
   */
  @Subcomponent(
      modules = {
          CraneApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // ActivityC reaches this builder as FragmentComponentBuilder through FragmentCBuilderModule.
    // Changing the name of this interface without changing that binding would break the graph.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views bound directly to an activity, built from ActivityC through
   * ViewCBuilderModule. It declares no modules and builds no further components.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Exposed as ViewComponentBuilder through ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each view model Hilt builds gets a fresh instance of this component, and the listed
   * BindsModule classes add that view model to the map HiltViewModelFactory reads through
   * ViewModelFactoriesEntryPoint. Every view model listed here also has a KeyModule on
   * ActivityRetainedC. A new view model needs an entry in both lists, or the factory will not find
   * it.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ActivityScreenViewModel_HiltModules.BindsModule.class,
          AccountCloseViewModel_HiltModules.BindsModule.class,
          AccountDetailInfoEditorViewModel_HiltModules.BindsModule.class,
          AccountDetailInfoItemEditorViewModel_HiltModules.BindsModule.class,
          AtSelectViewModel_HiltModules.BindsModule.class,
          BlackListViewModel_HiltModules.BindsModule.class,
          CropImgViewModel_HiltModules.BindsModule.class,
          ContentDetailViewModel_HiltModules.BindsModule.class,
          ConversationListViewModel_HiltModules.BindsModule.class,
          CustomCodeScannerViewModel_HiltModules.BindsModule.class,
          EnterpriseViewModel_HiltModules.BindsModule.class,
          FocusListViewModel_HiltModules.BindsModule.class,
          FocusRecommendViewModel_HiltModules.BindsModule.class,
          HomeScreenViewModel_HiltModules.BindsModule.class,
          ImgViewViewModel_HiltModules.BindsModule.class,
          LabelDetailViewModel_HiltModules.BindsModule.class,
          LabelSelectViewModel_HiltModules.BindsModule.class,
          LocationDetailViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MessageScreenViewModel_HiltModules.BindsModule.class,
          MineActivityViewModel_HiltModules.BindsModule.class,
          NoticeViewModel_HiltModules.BindsModule.class,
          NoticeSettingViewModel_HiltModules.BindsModule.class,
          OpinionViewModel_HiltModules.BindsModule.class,
          OrganizationViewModel_HiltModules.BindsModule.class,
          PassConsumeInfoViewModel_HiltModules.BindsModule.class,
          PassInfoViewModel_HiltModules.BindsModule.class,
          PersonViewModel_HiltModules.BindsModule.class,
          PointsViewModel_HiltModules.BindsModule.class,
          PopularityViewModel_HiltModules.BindsModule.class,
          PositionSelectViewModel_HiltModules.BindsModule.class,
          PrivacySettingViewModel_HiltModules.BindsModule.class,
          PublishContentViewModel_HiltModules.BindsModule.class,
          PublishActivityViewModel_HiltModules.BindsModule.class,
          ReportViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SearchResultViewModel_HiltModules.BindsModule.class,
          SelfPasscodeViewModel_HiltModules.BindsModule.class,
          YouniActivityDetailViewModel_HiltModules.BindsModule.class,
          BottomMenuBoxViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ActivityRetainedC supplies this builder through ViewModelCBuilderModule. Objects bound with
    // @ViewModelScoped are cached inside one built component, so each view model keeps its own
    // copies.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One instance per activity, built from ActivityRetainedC. HiltWrapper_ActivityModule and the
   * DefaultViewModelFactories module supply activity-level bindings and the default view model
   * factory. The two builder modules let it create FragmentC and ViewC. Each *_GeneratedInjector
   * interface it extends adds an inject method, so this single component type performs field
   * injection for every activity listed. An activity missing from that list cannot be injected.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements YouniActivityDetailActivity_GeneratedInjector, BrowsableEntranceActivity_GeneratedInjector, CustomCodeScannerActivity_GeneratedInjector, ContentDetailActivity_GeneratedInjector, FocusListActivity_GeneratedInjector, FocusRecommendActivity_GeneratedInjector, CropImgActivity_GeneratedInjector, ImgViewActivity_GeneratedInjector, LabelDetailActivity_GeneratedInjector, LocationDetailActivity_GeneratedInjector, LoginActivity_GeneratedInjector, MainActivity_GeneratedInjector, EnterpriseActivity_GeneratedInjector, MineActivityActivity_GeneratedInjector, OrganizationActivity_GeneratedInjector, PopularityActivity_GeneratedInjector, NoticeActivity_GeneratedInjector, PassConsumeInfoActivity_GeneratedInjector, PassInfoActivity_GeneratedInjector, PersonActivity_GeneratedInjector, AccountDetailInfoEditorActivity_GeneratedInjector, AccountDetailInfoItemEditorActivity_GeneratedInjector, PointsActivity_GeneratedInjector, AtSelectActivity_GeneratedInjector, LabelSelectActivity_GeneratedInjector, PositionSelectActivity_GeneratedInjector, PublishActivityActivity_GeneratedInjector, PublishContentActivity_GeneratedInjector, SearchActivity_GeneratedInjector, SearchResultActivity_GeneratedInjector, SelfPasscodeActivity_GeneratedInjector, SettingActivity_GeneratedInjector, AboutActivity_GeneratedInjector, AccountCloseActivity_GeneratedInjector, AccountManageActivity_GeneratedInjector, NoticeSettingActivity_GeneratedInjector, OpinionActivity_GeneratedInjector, BlackListActivity_GeneratedInjector, PrivacySettingActivity_GeneratedInjector, ReportActivity_GeneratedInjector, WebViewActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Obtained as ActivityComponentBuilder through ActivityCBuilderModule.
    // ActivityComponentManager asks ActivityRetainedC's entry point for it.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ViewModelCBuilderModule.class,
          CropImgViewModel_HiltModules.KeyModule.class,
          ContentDetailViewModel_HiltModules.KeyModule.class,
          ActivityScreenViewModel_HiltModules.KeyModule.class,
          AccountCloseViewModel_HiltModules.KeyModule.class,
          AccountDetailInfoEditorViewModel_HiltModules.KeyModule.class,
          AccountDetailInfoItemEditorViewModel_HiltModules.KeyModule.class,
          AtSelectViewModel_HiltModules.KeyModule.class,
          BlackListViewModel_HiltModules.KeyModule.class,
          BottomMenuBoxViewModel_HiltModules.KeyModule.class,
          ConversationListViewModel_HiltModules.KeyModule.class,
          CustomCodeScannerViewModel_HiltModules.KeyModule.class,
          EnterpriseViewModel_HiltModules.KeyModule.class,
          FocusListViewModel_HiltModules.KeyModule.class,
          FocusRecommendViewModel_HiltModules.KeyModule.class,
          HomeScreenViewModel_HiltModules.KeyModule.class,
          ImgViewViewModel_HiltModules.KeyModule.class,
          LabelDetailViewModel_HiltModules.KeyModule.class,
          LabelSelectViewModel_HiltModules.KeyModule.class,
          LocationDetailViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MessageScreenViewModel_HiltModules.KeyModule.class,
          MineActivityViewModel_HiltModules.KeyModule.class,
          NoticeViewModel_HiltModules.KeyModule.class,
          NoticeSettingViewModel_HiltModules.KeyModule.class,
          OpinionViewModel_HiltModules.KeyModule.class,
          OrganizationViewModel_HiltModules.KeyModule.class,
          PassConsumeInfoViewModel_HiltModules.KeyModule.class,
          PassInfoViewModel_HiltModules.KeyModule.class,
          PersonViewModel_HiltModules.KeyModule.class,
          PointsViewModel_HiltModules.KeyModule.class,
          PopularityViewModel_HiltModules.KeyModule.class,
          PositionSelectViewModel_HiltModules.KeyModule.class,
          PrivacySettingViewModel_HiltModules.KeyModule.class,
          PublishActivityViewModel_HiltModules.KeyModule.class,
          PublishContentViewModel_HiltModules.KeyModule.class,
          ReportViewModel_HiltModules.KeyModule.class,
          SearchResultViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SelfPasscodeViewModel_HiltModules.KeyModule.class,
          YouniActivityDetailViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // SingletonC exposes this builder as ActivityRetainedComponentBuilder through
    // ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-service component under SingletonC. It has no modules, scope or service injector
   * interfaces here, so it offers only singleton-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder by ServiceCBuilderModule, which ServiceComponentManager
     * reaches through SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApiModule.class,
          ApplicationContextModule.class,
          CraneApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          CraneApplication_HiltComponents.ServiceCBuilderModule.class,
          DataModule.class,
          DispatchersModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements CraneApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Makes ViewWithFragmentC a child of whichever component installs this module, and that is only
   * FragmentC.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed only on ActivityC, which makes FragmentC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Makes the activity component's FragmentComponentBuilder produce FragmentC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only on ActivityC, which makes ViewC its child alongside FragmentC.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Makes ViewComponentBuilder resolve to ViewC.Builder inside the activity graph.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, not ActivityC, so view model components hang from the retained
   * component and do not depend on any single activity instance.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Makes ViewModelComponentBuilder produce ViewModelC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, which is why each ActivityC is built from the retained
   * component.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Makes ActivityComponentBuilder resolve to ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on SingletonC, which puts ActivityRetainedC directly under the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Makes ActivityRetainedComponentBuilder produce ActivityRetainedC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on SingletonC, so services are built straight from the application-level graph.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Makes ServiceComponentBuilder resolve to ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
