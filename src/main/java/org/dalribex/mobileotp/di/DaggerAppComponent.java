/*
 * Builds the app's object graph by hand from an AppModule and the OTPApplication instance, and
 * hands it to the application, its activities and their fragments. The constructor's initialize
 * wires providers into a chain: network service, application, database and DAO feed a repository.
 * That repository feeds eleven view model providers, whose class-keyed map backs one shared
 * ViewModelFactory. A map from seven activity classes to subcomponent-builder providers becomes
 * the DispatchingAndroidInjector stored in the application by inject. Each activity subcomponent
 * then sets its activity's fragment injectors and, for some, the factory; the main and new-user
 * activities extend that map with their own fragment entries. Callers must set both the
 * application and the module on the builder, call build, and call inject on the application before
 * any activity asks to be injected.
 */
package org.dalribex.mobileotp.di;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import org.dalribex.mobileotp.OTPApplication;
import org.dalribex.mobileotp.OTPApplicationMembersInjector;
import org.dalribex.mobileotp.account.PasswordViewModelFactory;
import org.dalribex.mobileotp.account.ActivationViewModel;
import org.dalribex.mobileotp.account.SetupViewModel;
import org.dalribex.mobileotp.account.SetupViewModelFactory;
import org.dalribex.mobileotp.account.AccountViewModel;
import org.dalribex.mobileotp.account.DisableAccountViewModelFactory;
import org.dalribex.mobileotp.account.ContactUsViewModel;
import org.dalribex.mobileotp.account.ContactUsViewModelFactory;
import org.dalribex.mobileotp.account.DisableAccountViewModel;
import org.dalribex.mobileotp.account.AccountViewModelFactory;
import org.dalribex.mobileotp.account.PasswordViewModel;
import org.dalribex.mobileotp.account.PersonalDataViewModelFactory;
import org.dalribex.mobileotp.account.PersonalDataViewModel;
import org.dalribex.mobileotp.account.UserViewModelFactory;
import org.dalribex.mobileotp.account.ActivationViewModelFactory;
import org.dalribex.mobileotp.account.RegistrationViewModel;
import org.dalribex.mobileotp.account.RegistrationViewModelFactory;
import org.dalribex.mobileotp.account.SendPhoneNumberViewModel;
import org.dalribex.mobileotp.account.SynchronizeOtpViewModel;
import org.dalribex.mobileotp.account.SendPhoneNumberViewModelFactory;
import org.dalribex.mobileotp.account.SynchronizeOtpViewModelFactory;
import org.dalribex.mobileotp.account.UserViewModel;
import org.dalribex.mobileotp.activity.LoginActivity;
import org.dalribex.mobileotp.activity.LoginActivityInjector;
import org.dalribex.mobileotp.activity.MainActivity;
import org.dalribex.mobileotp.activity.NewUserActivity;
import org.dalribex.mobileotp.activity.activityActivation.ActivationInitActivity;
import org.dalribex.mobileotp.activity.activityActivation.ActivationInitActivityInjector;
import org.dalribex.mobileotp.activity.activityActivation.EnterPersonalDataActivity;
import org.dalribex.mobileotp.activity.activityActivation.PersonalDataActivityInjector;
import org.dalribex.mobileotp.activity.activityActivation.ReceiveCodeActivity;
import org.dalribex.mobileotp.activity.activityActivation.ReceiveCodeActivityInjector;
import org.dalribex.mobileotp.activity.activityActivation.ShowInfoActivity;
import org.dalribex.mobileotp.activity.activityActivation.ShowInfoActivityInjector;
import org.dalribex.mobileotp.db.OTPDB;
import org.dalribex.mobileotp.db.UserDao;
import org.dalribex.mobileotp.repository.OtpRepositoryFactory;
import org.dalribex.mobileotp.repository.UserRepository;
import org.dalribex.mobileotp.fragment.contactUs.ContactUsFragment;
import org.dalribex.mobileotp.fragment.contactUs.ContactUsFragmentInjector;
import org.dalribex.mobileotp.fragment.help.HelpFragment;
import org.dalribex.mobileotp.fragment.newUser.SetAccountInfoFragment;
import org.dalribex.mobileotp.fragment.newUser.SetAccountInfoFragmentInjector;
import org.dalribex.mobileotp.fragment.newUser.SetBankInfoFragment;
import org.dalribex.mobileotp.fragment.newUser.SetBankInfoFragmentInjector;
import org.dalribex.mobileotp.fragment.passGenerator.PassGeneratorFragment;
import org.dalribex.mobileotp.fragment.passGenerator.PassGeneratorFragmentInjector;
import org.dalribex.mobileotp.fragment.passGeneratorSetting.DisableAccountFragment;
import org.dalribex.mobileotp.fragment.passGeneratorSetting.DisableAccountFragmentInjector;
import org.dalribex.mobileotp.fragment.passGeneratorSetting.InformationFragment;
import org.dalribex.mobileotp.fragment.passGeneratorSetting.InformationFragmentInjector;
import org.dalribex.mobileotp.fragment.passGeneratorSetting.PassGeneratorSettingFragment;
import org.dalribex.mobileotp.fragment.passGeneratorSetting.PassGeneratorSettingFragmentInjector;
import org.dalribex.mobileotp.fragment.userSetting.ChangePasswordFragment;
import org.dalribex.mobileotp.fragment.userSetting.ChangePasswordFragmentInjector;
import org.dalribex.mobileotp.fragment.userSetting.ChangeUserNameFragment;
import org.dalribex.mobileotp.fragment.userSetting.ChangeUserNameFragmentInjector;
import org.dalribex.mobileotp.fragment.userSetting.DeleteAccountFragment;
import org.dalribex.mobileotp.fragment.userSetting.DeleteAccountFragmentInjector;
import org.dalribex.mobileotp.fragment.userSetting.EasyLoginFragment;
import org.dalribex.mobileotp.fragment.userSetting.EasyLoginFragmentInjector;
import org.dalribex.mobileotp.fragment.userSetting.UserSettingFragment;
import org.dalribex.mobileotp.network.OTPService;

/**
 * Root component: holds every top-level provider as a field and owns the activity and fragment
 * subcomponents as inner classes, which reach those fields, viewModelFactory above all, through
 * the enclosing instance.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Retrofit-style service provider, wrapped by DoubleCheck in initialize so one instance is
     * reused for the component's lifetime and shared by every repository the repository factory
     * creates.
     */
    private Provider<OTPService> otpService;

    /**
     * Wrapped by DoubleCheck and passed to the database factory, so the database sees the same
     * Application on every get.
     */
    private Provider<Application> application;

    /**
     * Database provider built from module and application; being DoubleCheck-wrapped, the database
     * is opened at most once per component.
     */
    private Provider<OTPDB> otpDatabase;

    /**
     * DAO provider derived from the database provider, so it must be assigned after otpDatabase in
     * initialize or the factory would capture a null provider.
     */
    private Provider<UserDao>otpDao;

    /**
     * Repository provider shared as the single input of all eleven view model factories; it is not
     * DoubleCheck-wrapped, so instance reuse depends only on OtpRepositoryFactory.
     */
    private Provider<UserRepository> otpRepository;

    /**
     * This field and the ten below each hold one view model provider, assigned in initialize and
     * then registered in viewModelProviderMap under the matching view model class.
     */
    private Provider<ActivationViewModel> activationViewModelProvider;

    private Provider<PersonalDataViewModel> personalDataViewModelProvider;

    private Provider<RegistrationViewModel> registrationViewModelProvider;

    private Provider<SendPhoneNumberViewModel> sendPhoneNumberViewModelProvider;

    private Provider<SetupViewModel> setupViewModelProvider;

    private Provider<AccountViewModel>accountViewModelProvider;

    private Provider<PasswordViewModel>passwordViewModelProvider;

    private Provider<UserViewModel>userViewModelProvider;

    private Provider<SynchronizeOtpViewModel>synchronizeOtpViewModelProvider;

    private Provider<DisableAccountViewModel>disableAccountViewModelProvider;

    private Provider<ContactUsViewModel>contactUsViewModelProvider;

    /**
     * Private so instances come only from DaggerAppComponentBuilder.build, which has already
     * checked that both arguments are non-null.
     */
    private DaggerAppComponent(AppModule module, OTPApplication application) {
        // All provider fields are filled here during construction, so no method reading them may
        // run before the constructor returns.
        initialize(module, application);
    }

    /**
     * Entry point for callers: returns a fresh builder each time, and each build on it produces an
     * independent graph with its own singletons.
     */
    public static AppComponent.Builder builder() {
        return new DaggerAppComponentBuilder();
    }


    /**
     * Assigns every provider field in dependency order; each factory's create receives the current
     * value of the field passed in, so a provider must be assigned before any later line passes it
     * on.
     */
    @SuppressWarnings("unchecked")
    private void initialize(AppModule module, OTPApplication application) {
      // Each get returns a new builder object; nothing is cached, so every MainActivity injection
      // starts from a fresh builder and subcomponent.
      mainActivityInjectorProvider =
          new Provider<MainActivitySubcomponent.MainActivitySubcomponentBuilder>() {
            @Override
            public MainActivitySubcomponent.MainActivitySubcomponentBuilder get() {
              return new MainActivitySubcomponentBuilder();
            }
          };
      // Same pattern as above for LoginActivity: a new builder per get.
      loginActivityInjectorProvider =
          new Provider<LoginActivitySubcomponent.LoginActivitySubcomponentBuilder>() {
            @Override
            public LoginActivitySubcomponent.LoginActivitySubcomponentBuilder get() {
              return new LoginActivitySubcomponentBuilder();
            }
          };
      // Typed by the subcomponent's nested Builder interface rather than a longer named builder,
      // but it behaves the same way: a new ActivationInitActivitySubcomponentBuilder per get.
      activationInitActivityInjectorProvider =
          new Provider<ActivationInitActivitySubcomponent.Builder>() {
            @Override
            public ActivationInitActivitySubcomponent.Builder get() {
              return new ActivationInitActivitySubcomponentBuilder();
            }
          };
      // Fresh builder per get for EnterPersonalDataActivity.
      enterPersonalDataActivityInjectorProvider =
          new Provider<EnterPersonalDataActivitySubcomponent.EnterPersonalDataActivitySubcomponentBuilder>() {
            @Override
            public EnterPersonalDataActivitySubcomponent.EnterPersonalDataActivitySubcomponentBuilder get() {
              return new EnterPersonalDataActivitySubcomponentBuilder();
            }
          };
      // Fresh builder per get for ReceiveCodeActivity.
      receiveCodeActivityInjectorProvider =
          new Provider<ReceiveCodeActivitySubcomponent.ReceiveCodeActivitySubcomponentBuilder>() {
            @Override
            public ReceiveCodeActivitySubcomponent.ReceiveCodeActivitySubcomponentBuilder get() {
              return new ReceiveCodeActivitySubcomponentBuilder();
            }
          };
      // Fresh builder per get for ShowInfoActivity.
      showInfoActivityInjectorProvider =
          new Provider<ShowInfoActivitySubcomponent.ShowInfoActivitySubcomponentBuilder>() {
            @Override
            public ShowInfoActivitySubcomponent.ShowInfoActivitySubcomponentBuilder get() {
              return new ShowInfoActivitySubcomponentBuilder();
            }
          };
      // Fresh builder per get for NewUserActivity, whose subcomponent also registers its own
      // fragment builders.
      newUserActivityInjectorProvider =
          new Provider<NewUserActivitySubcomponent.NewUserActivitySubcomponentBuilder>() {
            @Override
            public NewUserActivitySubcomponent.NewUserActivitySubcomponentBuilder get() {
              return new NewUserActivitySubcomponentBuilder();
            }
          };
      // The service, application, database and DAO providers pass through DoubleCheck.provider. The
      // repository and view model providers below do not.
      otpService = DoubleCheck.provider(OTPServiceFactory.create(module));
      
      // Qualified with this because the method parameter named application shadows the field; the
      // field holds the module-backed provider, not the raw parameter.
      this.application = DoubleCheck.provider(ApplicationFactory.create(module));
      // Needs this.application already assigned; moving this line above the previous one would
      // hand OTPDBFactory a null provider.
      otpDatabase  = DoubleCheck.provider(OTPDBFactory.create(module, this.application));
      // Same ordering rule: depends on the otpDatabase provider assigned just above.
      otpDao = DoubleCheck.provider(OTPDaoFactory.create(module,this.otpDatabase));
      // Takes the service and DAO providers, not their instances, so nothing is created until a
      // view model is first requested.
      otpRepository = OtpRepositoryFactory
          .create(otpService,otpDao);

      // Each view model provider is registered in the map below under its view model class.
      activationViewModelProvider = ActivationViewModelFactory
          .create(otpRepository);

      // The remaining view model providers follow one pattern: create with the shared repository
      // provider, with no DoubleCheck wrapping.
      personalDataViewModelProvider = PersonalDataViewModelFactory
          .create(otpRepository);

      registrationViewModelProvider = RegistrationViewModelFactory
          .create(otpRepository);

      sendPhoneNumberViewModelProvider = SendPhoneNumberViewModelFactory
          .create(otpRepository);

      setupViewModelProvider = SetupViewModelFactory
          .create(otpRepository);

      accountViewModelProvider = AccountViewModelFactory
          .create(otpRepository);

      passwordViewModelProvider = PasswordViewModelFactory
          .create(otpRepository);


      // User view model provider; like the others, only reachable through viewModelProviderMap and
      // the ViewModelFactory.
      userViewModelProvider = UserViewModelFactory
          .create(otpRepository);

      synchronizeOtpViewModelProvider = SynchronizeOtpViewModelFactory
          .create(otpRepository);

      disableAccountViewModelProvider = DisableAccountViewModelFactory
          .create(otpRepository);

      contactUsViewModelProvider = ContactUsViewModelFactory
          .create(otpRepository);
      

      // The 11 passed here equals the number of put calls below. Keep the two in step when adding
      // or removing a view model.
      MapProviderFactory.Builder<Class<? extends ViewModel>, ViewModel> viewModelMapBuilder = MapProviderFactory.builder(11);
      // Raw Provider casts bridge each Provider of a concrete view model type to Provider of
      // ViewModel, which generics alone do not allow; the unchecked warning is suppressed on the
      // method.
      viewModelMapBuilder.put(ActivationViewModel.class, (Provider) activationViewModelProvider);
      viewModelMapBuilder.put(PersonalDataViewModel.class, (Provider) personalDataViewModelProvider);
      viewModelMapBuilder.put(RegistrationViewModel.class, (Provider) registrationViewModelProvider);
      viewModelMapBuilder.put(SendPhoneNumberViewModel.class, (Provider) sendPhoneNumberViewModelProvider);
      viewModelMapBuilder.put(SetupViewModel.class, (Provider) setupViewModelProvider);
      viewModelMapBuilder.put(AccountViewModel.class, (Provider) accountViewModelProvider);
      viewModelMapBuilder.put(PasswordViewModel.class, (Provider) passwordViewModelProvider);
      viewModelMapBuilder.put(UserViewModel.class, (Provider) userViewModelProvider);
      viewModelMapBuilder.put(SynchronizeOtpViewModel.class, (Provider) synchronizeOtpViewModelProvider);
      viewModelMapBuilder.put(DisableAccountViewModel.class, (Provider) disableAccountViewModelProvider);
      // Last of the eleven entries; a view model class with no entry here cannot be produced
      // through the factory built below.
      viewModelMapBuilder.put(ContactUsViewModel.class, (Provider) contactUsViewModelProvider);
      // The result is a provider of the class-to-provider map, not the map itself; the
      // ViewModelFactory receives it and resolves view models by class.
      viewModelProviderMap = viewModelMapBuilder.build();

        // DoubleCheck makes the ViewModelFactory a single instance, so each viewModelFactory.get()
        // in the subcomponents below returns the same factory object.
        viewModelFactory = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelProviderMap));
      }

    /**
     * Builds a new dispatching injector on each call from a freshly built activity map, with the
     * second map argument left empty.
     */
    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Activity> activityInjector() {
      // The injector looks up the factory by the activity's class among the seven entries of
      // activityInjectorMap.
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * Stores the activity dispatcher into the application; the injectors below read provider
     * fields, so this must run only after construction.
     */
    private OTPApplication injectOTPApplication(OTPApplication instance) {
      OTPApplicationMembersInjector.injectDispatchingAndroidInjector(
        instance, activityInjector());
      return instance;
    }

    /**
     * These seven fields are declared after initialize but filled there; Java allows use of fields
     * declared later in the class body.
     */
    private Provider<MainActivitySubcomponent.MainActivitySubcomponentBuilder>
    mainActivityInjectorProvider;
    private Provider<LoginActivitySubcomponent.LoginActivitySubcomponentBuilder>
    loginActivityInjectorProvider;
    private Provider<ActivationInitActivitySubcomponent.Builder>
    activationInitActivityInjectorProvider;
    private Provider<EnterPersonalDataActivitySubcomponent.EnterPersonalDataActivitySubcomponentBuilder>
    enterPersonalDataActivityInjectorProvider;
    private Provider<ReceiveCodeActivitySubcomponent.ReceiveCodeActivitySubcomponentBuilder>
    receiveCodeActivityInjectorProvider;
    private Provider<ShowInfoActivitySubcomponent.ShowInfoActivitySubcomponentBuilder>
    showInfoActivityInjectorProvider;
    private Provider<NewUserActivitySubcomponent.NewUserActivitySubcomponentBuilder>
    newUserActivityInjectorProvider;

    /**
     * Maps each of the seven activity classes to the provider of its subcomponent builder; called
     * again each time an activity or fragment injector is built, so each call yields a new map.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> activityInjectorMap(
            ){
        // Seven is the expected size and matches the seven puts below.
        MapBuilder<Class<?>, Provider<AndroidInjector.Factory<?>>> mapBuilder = MapBuilder.newMapBuilder(7);
        // Raw cast as in the view model map: a Provider of a specific builder type is stored as a
        // Provider of AndroidInjector.Factory.
        mapBuilder.put(MainActivity.class, (Provider) mainActivityInjectorProvider);
        mapBuilder.put(LoginActivity.class, (Provider) loginActivityInjectorProvider);
        mapBuilder.put(ActivationInitActivity.class, (Provider) activationInitActivityInjectorProvider);
        mapBuilder.put(EnterPersonalDataActivity.class, (Provider) enterPersonalDataActivityInjectorProvider);
        mapBuilder.put(ReceiveCodeActivity.class, (Provider) receiveCodeActivityInjectorProvider);
        mapBuilder.put(ShowInfoActivity.class, (Provider) showInfoActivityInjectorProvider);
        mapBuilder.put(NewUserActivity.class, (Provider) newUserActivityInjectorProvider);
        // Returned map is reused as the base of the fragment maps in MainActivitySubcomponentImpl
        // and NewUserActivitySubcomponentImpl, which add their fragment entries on top.
        return mapBuilder.build();

        }

    /**
     * Per-activity subcomponent for NewUserActivity: holds providers for its two fragment builders
     * and builds its fragment injectors from the activity map plus those two entries.
     */
    final class NewUserActivitySubcomponentImpl implements NewUserActivitySubcomponent {
        private Provider<SetBankInfoFragmentSubcomponent.SetBankInfoFragmentSubcomponentBuilder>
        setBankInfoFragmentBuilderProvider;
        private Provider<SetAccountInfoFragmentSubcomponent.SetAccountInfoFragmentSubcomponentBuilder>
        setAccountInfoFragmentBuilderProvider;

        /**
         * The activity argument is not stored; it only passes through to initialize, which also
         * ignores it.
         */
        private NewUserActivitySubcomponentImpl(NewUserActivity activity) {
            initialize(activity);
        }

        /**
         * Called by the dispatching injector with the activity being created; sets the activity's
         * fragment injector fields and nothing else.
         */
        @Override
        public void inject(NewUserActivity instance) {
            injectNewUserActivity(instance);
        }

        /**
         * Support-library fragment injector; a new one is built on each call from a new nine-entry
         * map.
         */
        @SuppressWarnings("unchecked")
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), Collections.emptyMap());

        }

        /**
         * Framework fragment injector built from the very same map as the support one, so both
         * dispatch to the same two fragment builders.
         */
        @SuppressWarnings("unchecked")
        private DispatchingAndroidInjector<android.app.Fragment>
        frameworkFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), Collections.emptyMap());
        }

        /**
         * Must run in the constructor before any injector is built, since fragmentInjectorMap
         * reads both provider fields.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final NewUserActivity activity) {
          // Each get returns a new SetBankInfo builder, so every fragment instance gets its own
          // subcomponent.
          setBankInfoFragmentBuilderProvider =
                    new Provider<SetBankInfoFragmentSubcomponent.SetBankInfoFragmentSubcomponentBuilder>() {
                      @Override
                      public SetBankInfoFragmentSubcomponent.SetBankInfoFragmentSubcomponentBuilder get() {
                        return new SetBankInfoFragmentSubcomponentBuilder();
                      }
                    };
          setAccountInfoFragmentBuilderProvider =
              new Provider<SetAccountInfoFragmentSubcomponent.SetAccountInfoFragmentSubcomponentBuilder>() {
                @Override
                public SetAccountInfoFragmentSubcomponent.SetAccountInfoFragmentSubcomponentBuilder get() {
                  return new SetAccountInfoFragmentSubcomponentBuilder();
                }
              };
        }

        /**
         * Combines the seven activity entries with this activity's two fragment entries into one
         * class-keyed map.
         */
        @SuppressWarnings("unchecked")
        private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> fragmentInjectorMap() {
  // Expected size 9 is the seven entries copied by putAll plus the two fragment puts below.
  MapBuilder<Class<?>, Provider<AndroidInjector.Factory<?>>> mapBuilder = MapBuilder.newMapBuilder(9);
  // Qualified with DaggerAppComponent.this to call the enclosing component's activityInjectorMap
  // from inside the inner class.
  mapBuilder.putAll(DaggerAppComponent.this.activityInjectorMap());
  mapBuilder.put(SetBankInfoFragment.class, (Provider) setBankInfoFragmentBuilderProvider);
  mapBuilder.put(SetAccountInfoFragment.class, (Provider) setAccountInfoFragmentBuilderProvider);
  return mapBuilder.build();
        }

        /**
         * Sets both injector fields inherited from DaggerAppCompatActivity; fragments of this
         * activity reach their subcomponents through these injectors.
         */
        private NewUserActivity injectNewUserActivity(NewUserActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector());
            return instance;
        }

        /**
         * Turns a SetAccountInfoFragment into its subcomponent; create fails fast on a null
         * fragment.
         */
        final class SetAccountInfoFragmentSubcomponentBuilder
                implements  SetAccountInfoFragmentSubcomponent.SetAccountInfoFragmentSubcomponentBuilder {
            @Override
            public SetAccountInfoFragmentSubcomponent create(SetAccountInfoFragment fragment) {
                // Preconditions.checkNotNull throws NullPointerException for a null fragment
                // before any subcomponent is made.
                Preconditions.checkNotNull(fragment);
                return new SetAccountInfoFragmentSubcomponentImpl(fragment);
            }
        }

        final class SetBankInfoFragmentSubcomponentBuilder
                implements SetBankInfoFragmentSubcomponent.SetBankInfoFragmentSubcomponentBuilder {
            @Override
            public SetBankInfoFragmentSubcomponent create(SetBankInfoFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SetBankInfoFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Holds no state of its own; its only job is to put the shared ViewModelFactory into the
         * fragment.
         */
        private final class SetAccountInfoFragmentSubcomponentImpl implements SetAccountInfoFragmentSubcomponent {
            /**
             * The fragment argument is accepted to match the builder's call but not kept.
             */
            private SetAccountInfoFragmentSubcomponentImpl(SetAccountInfoFragment fragment) {


            }

            @Override
            public void inject(SetAccountInfoFragment instance) {
                injectSetAccountInfoFragment(instance);
            }

            private SetAccountInfoFragment injectSetAccountInfoFragment(
                    SetAccountInfoFragment instance){
                // viewModelFactory is the enclosing component's field; get returns the single
                // DoubleCheck-held factory, so this fragment shares it with every other injection
                // target.
                SetAccountInfoFragmentInjector.injectPresenter(instance, viewModelFactory.get());
                return instance;

            }
        }

        /**
         * Same shape as the account-info subcomponent, injecting the shared factory into
         * SetBankInfoFragment.
         */
        private final class SetBankInfoFragmentSubcomponentImpl implements
                SetBankInfoFragmentSubcomponent{
            private SetBankInfoFragmentSubcomponentImpl(SetBankInfoFragment fragment) {

            }

            @Override
            public void inject(SetBankInfoFragment instance) {
                injectSetBankInfoFragment(instance);
            }

            private SetBankInfoFragment injectSetBankInfoFragment(
                    SetBankInfoFragment instance){
                // Same shared ViewModelFactory instance is passed to the fragment through its
                // injector helper.
                SetBankInfoFragmentInjector.injectPresenter(instance, viewModelFactory.get());
                return instance;

            }
        }

    }

    /**
     * Entry reached through newUserActivityInjectorProvider: checks the activity is non-null and
     * creates a new subcomponent, which runs its own initialize.
     */
    final class NewUserActivitySubcomponentBuilder
            implements NewUserActivitySubcomponent.NewUserActivitySubcomponentBuilder {
        @Override
        public NewUserActivitySubcomponent create(NewUserActivity activity) {
            Preconditions.checkNotNull(activity);
            return new NewUserActivitySubcomponentImpl(activity);
        }
    }
/**
 * Set once at the end of initialize and read only by the viewModelFactory provider below it.
 */
private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>viewModelProviderMap;
    /**
     * The one field every subcomponent reads; because it is DoubleCheck-wrapped, all activities
     * and fragments receive the same ViewModelFactory.
     */
    private Provider<ViewModelFactory> viewModelFactory;


    /**
     * ShowInfoActivity subcomponent: sets fragment injectors and the shared ViewModelFactory on
     * the activity; it registers no fragments of its own.
     */
    private final class ShowInfoActivitySubcomponentImpl implements ShowInfoActivitySubcomponent {
        private ShowInfoActivitySubcomponentImpl(ShowInfoActivity activity) {


        }

        @Override
        public void inject(ShowInfoActivity instance) {
            injectShowInfoActivity(instance);
        }

        /**
         * Built from activityInjectorMap alone, so this dispatcher holds exactly the seven
         * activity keys and no fragment keys.
         */
        @SuppressWarnings("unchecked")
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        @SuppressWarnings("unchecked")
        private DispatchingAndroidInjector<android.app.Fragment>
        frameworkFragmentInjector() {
            // Same seven-entry activity map is used for the framework fragment dispatcher.
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        private ShowInfoActivity injectShowInfoActivity(ShowInfoActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector());
            // Fragment injector fields are set first, then the ViewModelFactory through the
            // activity's injector helper.
            ShowInfoActivityInjector.injectComponent(instance, viewModelFactory.get());
            return instance;
        }
    }

    /**
     * Checks for a null activity, then returns a new ShowInfo subcomponent on every call.
     */
    final class ShowInfoActivitySubcomponentBuilder
            implements ShowInfoActivitySubcomponent.ShowInfoActivitySubcomponentBuilder {
        @Override
        public ShowInfoActivitySubcomponent create(ShowInfoActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ShowInfoActivitySubcomponentImpl(activity);
        }
    }

    /**
     * ReceiveCodeActivity subcomponent; structure matches ShowInfo: fragment injectors from the
     * activity map, then the shared factory.
     */
    private final class ReceiveCodeActivitySubcomponentImpl implements ReceiveCodeActivitySubcomponent {
        private ReceiveCodeActivitySubcomponentImpl(ReceiveCodeActivity activity) {


        }

        @Override
        public void inject(ReceiveCodeActivity instance) {
            injectReceiveCodeActivity(instance);
        }

        /**
         * Dispatcher over the seven activity entries only, as in the other single-screen
         * subcomponents.
         */
        @SuppressWarnings("unchecked")
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        @SuppressWarnings("unchecked")
        private DispatchingAndroidInjector<android.app.Fragment>
        frameworkFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        private ReceiveCodeActivity  injectReceiveCodeActivity(ReceiveCodeActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector());
            // Gives the activity the shared ViewModelFactory, through which it can obtain any of
            // the eleven registered view models.
            ReceiveCodeActivityInjector.injectComponent(instance, viewModelFactory.get());
            return instance;
        }
    }

    /**
     * Null-checks the activity and creates a fresh ReceiveCode subcomponent per call.
     */
    final class ReceiveCodeActivitySubcomponentBuilder
            implements ReceiveCodeActivitySubcomponent.ReceiveCodeActivitySubcomponentBuilder {
        @Override
        public ReceiveCodeActivitySubcomponent create(ReceiveCodeActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ReceiveCodeActivitySubcomponentImpl(activity);
        }
    }

    /**
     * EnterPersonalDataActivity subcomponent, same pattern as ShowInfo and ReceiveCode.
     */
    private final class EnterPersonalDataActivitySubcomponentImpl implements EnterPersonalDataActivitySubcomponent {
        private EnterPersonalDataActivitySubcomponentImpl(EnterPersonalDataActivity activity) {


        }

        @Override
        public void inject(EnterPersonalDataActivity instance) {
            injectEnterPersonalDataActivity(instance);
        }

        /**
         * Activity-only map again: seven keys, no fragment entries.
         */
        @SuppressWarnings("unchecked")
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        @SuppressWarnings("unchecked")
        private DispatchingAndroidInjector<android.app.Fragment>
        frameworkFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        private EnterPersonalDataActivity  injectEnterPersonalDataActivity(
                EnterPersonalDataActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector());
            // Helper class name differs from the activity's (PersonalDataActivityInjector), but it
            // is the one called for EnterPersonalDataActivity here.
            PersonalDataActivityInjector.injectComponent(instance, viewModelFactory.get());
            return instance;
        }
    }

    /**
     * Null-checks and builds a new EnterPersonalData subcomponent each time.
     */
    final class EnterPersonalDataActivitySubcomponentBuilder
            implements EnterPersonalDataActivitySubcomponent.EnterPersonalDataActivitySubcomponentBuilder {
        @Override
        public EnterPersonalDataActivitySubcomponent create(EnterPersonalDataActivity activity) {
            Preconditions.checkNotNull(activity);
            return new EnterPersonalDataActivitySubcomponentImpl(activity);
        }
    }




    /**
     * ActivationInitActivity subcomponent: fragment injectors from the activity map, then the
     * shared factory.
     */
    private final class ActivationInitActivitySubcomponentImpl implements ActivationInitActivitySubcomponent {
        private ActivationInitActivitySubcomponentImpl(ActivationInitActivity activity) {


        }

        @Override
        public void inject(ActivationInitActivity instance) {
            injectActivationInitActivity(instance);
        }

        /**
         * Support fragment dispatcher keyed by the seven activity classes only.
         */
        @SuppressWarnings("unchecked")
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        @SuppressWarnings("unchecked")
        private DispatchingAndroidInjector<android.app.Fragment>
        frameworkFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        private ActivationInitActivity  injectActivationInitActivity(
                ActivationInitActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector());
            // Factory goes in last, after both fragment injector fields are set.
            ActivationInitActivityInjector.injectComponent(instance, viewModelFactory.get());
            return instance;
        }
    }

    /**
     * Implements the nested Builder interface; create null-checks the activity and returns a new
     * subcomponent.
     */
    final class  ActivationInitActivitySubcomponentBuilder
            implements ActivationInitActivitySubcomponent.Builder {
        @Override
        public ActivationInitActivitySubcomponent create(ActivationInitActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ActivationInitActivitySubcomponentImpl(activity);
        }
    }

    /**
     * LoginActivity subcomponent, same layout as the other single-screen activities.
     */
    private final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
        private LoginActivitySubcomponentImpl(LoginActivity activity) {


        }

        @Override
        public void inject(LoginActivity instance) {
            injectLoginActivity(instance);
        }

        /**
         * Seven activity keys, no fragment keys, as in the other single-screen subcomponents.
         */
        @SuppressWarnings("unchecked")
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        @SuppressWarnings("unchecked")
        private DispatchingAndroidInjector<android.app.Fragment>
        frameworkFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        private LoginActivity injectLoginActivity(
                LoginActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector());
            // Passes the one shared ViewModelFactory to LoginActivity through its injector helper.
            LoginActivityInjector.injectComponent(instance, viewModelFactory.get());
            return instance;
        }
    }

    /**
     * Null-checks the activity, then creates a new Login subcomponent per call.
     */
    final class  LoginActivitySubcomponentBuilder
            implements LoginActivitySubcomponent.LoginActivitySubcomponentBuilder {
        @Override
        public LoginActivitySubcomponent create(LoginActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LoginActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Reached via mainActivityInjectorProvider; each create builds a new
     * MainActivitySubcomponentImpl, which sets up its eleven fragment builder providers.
     */
    final class  MainActivitySubcomponentBuilder
            implements MainActivitySubcomponent.MainActivitySubcomponentBuilder {

        @Override
        public MainActivitySubcomponent create(MainActivity activity) {
            Preconditions.checkNotNull(activity);
            return new MainActivitySubcomponentImpl(activity);
        }
    }

    /**
     * MainActivity subcomponent: owns providers for eleven fragment builders and merges them with
     * the activity map into the dispatcher given to the activity; MainActivity itself gets no
     * ViewModelFactory here.
     */
    final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
        private Provider<PassGeneratorFragmentSubcomponent.PassGeneratorFragmentSubcomponentBuilder>
        passGeneratorFragmentBuilderProvider;
        private Provider<PassGeneratorSettingFragmentSubcomponent.PassGeneratorSettingFragmentSubcomponentBuilder>
        passGeneratorSettingFragmentBuilderProvider;
        private Provider<HelpFragmentSubcomponent.HelpFragmentSubcomponentBuilder>
        helpFragmentBuilderProvider;
        private Provider<ContactUsFragmentSubcomponent.ContactUsFragmentSubcomponentBuilder>
        contactUsFragmentBuilderProvider;

        private Provider<UserSettingFragmentSubcomponent.UserSettingFragmentSubcomponentBuilder>
        userSettingFragmentBuilderProvider;
        private Provider<ChangePasswordFragmentSubcomponent.Builder>
        changePasswordFragmentBuilderProvider;

        private Provider<ChangeUserNameFragmentSubcomponent.ChangeUserNameFragmentSubcomponentBuilder>
        changeUserNameFragmentBuilderProvider;

        private Provider<DeleteAccountFragmentSubcomponent.DeleteAccountFragmentSubcomponentBuilder>
        deleteAccountFragmentBuilderProvider;

        private Provider<InformationFragmentSubcomponent.InformationFragmentSubcomponentBuilder>
        informationFragmentBuilderProvider;

        private Provider<DisableAccountFragmentSubcomponent.DisableAccountFragmentSubcomponentBuilder>
        disableAccountFragmentBuilderProvider;

        private Provider<EasyLoginFragmentSubcomponent.EasyLoginFragmentSubcomponentBuilder>
        easyLoginFragmentBuilderProvider;
        /**
         * As in the new-user subcomponent, the activity only passes through to initialize and is
         * not kept.
         */
        private MainActivitySubcomponentImpl(MainActivity activity) {
       initialize(activity);
        }

        @Override
        public void inject(MainActivity instance) {
            injectMainActivity(instance);
        }

        /**
         * A new 18-entry map is built per call, so each injector gets its own map instance.
         */
        @SuppressWarnings("unchecked")
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), Collections.emptyMap());
        }

        @SuppressWarnings("unchecked")
        private DispatchingAndroidInjector<android.app.Fragment>
        frameworkFragmentInjector() {
            // Framework and support injectors share the same map contents, so either kind of
            // fragment lookup finds the same builders.
            return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), Collections.emptyMap());
        }

        /**
         * Fills all eleven provider fields; fragmentInjectorMap reads every one, so this must
         * complete in the constructor first.
         */
        private void initialize(final MainActivity activity) {
       // Each of these anonymous providers returns a new builder per get and holds nothing between
       // calls.
       passGeneratorFragmentBuilderProvider =
                    new Provider<PassGeneratorFragmentSubcomponent.PassGeneratorFragmentSubcomponentBuilder>() {
                        @Override
                        public PassGeneratorFragmentSubcomponent.PassGeneratorFragmentSubcomponentBuilder get(

                        ) {
                            return new PassGeneratorFragmentSubcomponentBuilder();
                        }
                    };
       passGeneratorSettingFragmentBuilderProvider =
                    new Provider<PassGeneratorSettingFragmentSubcomponent.PassGeneratorSettingFragmentSubcomponentBuilder>() {
                        @Override
                        public PassGeneratorSettingFragmentSubcomponent.PassGeneratorSettingFragmentSubcomponentBuilder get(

                        ) {
                            return new PassGeneratorSettingFragmentSubcomponentBuilder();
                        }
                    };
       helpFragmentBuilderProvider =
                    new Provider<HelpFragmentSubcomponent.HelpFragmentSubcomponentBuilder>() {
                        @Override
                        public HelpFragmentSubcomponent.HelpFragmentSubcomponentBuilder get(

                        ) {
                            return new HelpFragmentSubcomponentBuilder();
                        }
                    };
       contactUsFragmentBuilderProvider =
                    new Provider<ContactUsFragmentSubcomponent.ContactUsFragmentSubcomponentBuilder>() {
                        @Override
                        public ContactUsFragmentSubcomponent.ContactUsFragmentSubcomponentBuilder get(

                        ) {
                            return new ContactUsFragmentSubcomponentBuilder();
                        }
                    };
       userSettingFragmentBuilderProvider =
                    new Provider<UserSettingFragmentSubcomponent.UserSettingFragmentSubcomponentBuilder>() {
                        @Override
                        public UserSettingFragmentSubcomponent.UserSettingFragmentSubcomponentBuilder get(

                        ) {
                            return new UserSettingFragmentSubcomponentBuilder();
                        }
                    };
       changePasswordFragmentBuilderProvider =
                    new Provider<ChangePasswordFragmentSubcomponent.Builder>() {
                        @Override
                        public ChangePasswordFragmentSubcomponent.Builder get(

                        ) {
                            return new ChangePasswordFragmentSubcomponentBuilder();
                        }
                    };
       changeUserNameFragmentBuilderProvider =
                    new Provider<ChangeUserNameFragmentSubcomponent.ChangeUserNameFragmentSubcomponentBuilder>() {
                        @Override
                        public ChangeUserNameFragmentSubcomponent.ChangeUserNameFragmentSubcomponentBuilder get(

                        ) {
                            return new ChangeUserNameFragmentSubcomponentBuilder();
                        }
                    };
       deleteAccountFragmentBuilderProvider =
                    new Provider<DeleteAccountFragmentSubcomponent.DeleteAccountFragmentSubcomponentBuilder>() {
                        @Override
                        public DeleteAccountFragmentSubcomponent.DeleteAccountFragmentSubcomponentBuilder get(

                        ) {
                            return new DeleteAccountFragmentSubcomponentBuilder();
                        }
                    };
       informationFragmentBuilderProvider =
                    new Provider<InformationFragmentSubcomponent.InformationFragmentSubcomponentBuilder>() {
                        @Override
                        public InformationFragmentSubcomponent.InformationFragmentSubcomponentBuilder get(

                        ) {
                            return new InformationFragmentSubcomponentBuilder();
                        }
                    };
       disableAccountFragmentBuilderProvider =
                    new Provider<DisableAccountFragmentSubcomponent.DisableAccountFragmentSubcomponentBuilder>() {
                        @Override
                        public DisableAccountFragmentSubcomponent.DisableAccountFragmentSubcomponentBuilder get(

                        ) {
                            return new DisableAccountFragmentSubcomponentBuilder();
                        }
                    };
       easyLoginFragmentBuilderProvider =
                    new Provider<EasyLoginFragmentSubcomponent.EasyLoginFragmentSubcomponentBuilder>() {
                        @Override
                        public EasyLoginFragmentSubcomponent.EasyLoginFragmentSubcomponentBuilder get() {
                            return new EasyLoginFragmentSubcomponentBuilder();
                        }
                    };
        }

        /**
         * Builds the lookup table the activity's fragment dispatchers use: activity entries first,
         * then this activity's eleven fragment entries.
         */
        @SuppressWarnings("unchecked")
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorMap(){
            // Expected size 18 is the 7 activity entries from putAll plus the 11 fragment puts
            // below (7 + 11 = 18).
            MapBuilder<Class<?>, Provider<AndroidInjector.Factory<?>>> mapBuilder = MapBuilder.newMapBuilder(18);
            // Unqualified call resolves to the enclosing component's activityInjectorMap, since
            // this inner class has no method of that name.
            mapBuilder.putAll(activityInjectorMap());
            mapBuilder.put(PassGeneratorFragment.class, (Provider) passGeneratorFragmentBuilderProvider);
            mapBuilder.put(PassGeneratorSettingFragment.class, (Provider)passGeneratorSettingFragmentBuilderProvider);
            mapBuilder.put(HelpFragment.class, (Provider) helpFragmentBuilderProvider);
            mapBuilder.put(ContactUsFragment.class, (Provider) contactUsFragmentBuilderProvider);
            mapBuilder.put(UserSettingFragment.class, (Provider) userSettingFragmentBuilderProvider);
            mapBuilder.put(ChangePasswordFragment.class, (Provider) changePasswordFragmentBuilderProvider);
            mapBuilder.put(ChangeUserNameFragment.class, (Provider) changeUserNameFragmentBuilderProvider);
            mapBuilder.put(DeleteAccountFragment.class, (Provider) deleteAccountFragmentBuilderProvider);
            mapBuilder.put(InformationFragment.class, (Provider) informationFragmentBuilderProvider);
            mapBuilder.put(DisableAccountFragment.class, (Provider) disableAccountFragmentBuilderProvider);
            mapBuilder.put(EasyLoginFragment.class, (Provider) easyLoginFragmentBuilderProvider);
            return mapBuilder.build();

        }

        /**
         * Sets only the two fragment injector fields; fragments such as PassGeneratorFragment
         * receive the ViewModelFactory through their own subcomponents instead.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector());
            return instance;
        }

        /**
         * Null-checks the fragment and returns a new PassGenerator subcomponent per call.
         */
        final class PassGeneratorFragmentSubcomponentBuilder
                implements PassGeneratorFragmentSubcomponent.PassGeneratorFragmentSubcomponentBuilder {
            @Override
            public PassGeneratorFragmentSubcomponent create(PassGeneratorFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PassGeneratorFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Null-checks the fragment and returns a new PassGeneratorSetting subcomponent per call.
         */
        final class PassGeneratorSettingFragmentSubcomponentBuilder
                implements PassGeneratorSettingFragmentSubcomponent.PassGeneratorSettingFragmentSubcomponentBuilder {
            @Override
            public PassGeneratorSettingFragmentSubcomponent create(PassGeneratorSettingFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PassGeneratorSettingFragmentSubcomponentImpl(fragment);
            }
        }


        /**
         * Stateless subcomponent whose inject hands the shared ViewModelFactory to the fragment.
         */
        private final class PassGeneratorFragmentSubcomponentImpl implements PassGeneratorFragmentSubcomponent{
            private PassGeneratorFragmentSubcomponentImpl(PassGeneratorFragment fragment) {

            }

            @Override
            public void inject(PassGeneratorFragment instance) {
                injectPassGeneratorFragment(instance);
            }

            /**
             * Returns the same instance it was given, after setting the factory on it.
             */
            private PassGeneratorFragment injectPassGeneratorFragment(PassGeneratorFragment instance){
                // The helper is named injectViewModel, but what it receives is the shared
                // ViewModelFactory from the component.
                PassGeneratorFragmentInjector.injectViewModel(instance, viewModelFactory.get());
                return instance;
            }

        }
        /**
         * Same shape as the PassGenerator subcomponent, for the settings fragment.
         */
        private final class PassGeneratorSettingFragmentSubcomponentImpl implements PassGeneratorSettingFragmentSubcomponent{
            private PassGeneratorSettingFragmentSubcomponentImpl(PassGeneratorSettingFragment fragment) {

            }

            @Override
            public void inject(PassGeneratorSettingFragment instance) {
                injectPassGeneratorSettingFragment(instance);
            }


            private PassGeneratorSettingFragment injectPassGeneratorSettingFragment(PassGeneratorSettingFragment instance){
                // Shares the same ViewModelFactory instance with the generator fragment and every
                // other target.
                PassGeneratorSettingFragmentInjector.injectViewModel(instance, viewModelFactory.get());
                return instance;
            }

        }


        /**
         * Null-checks the fragment and returns a new Help subcomponent.
         */
        final class  HelpFragmentSubcomponentBuilder
                implements HelpFragmentSubcomponent.HelpFragmentSubcomponentBuilder {
            @Override
            public HelpFragmentSubcomponent create(HelpFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new HelpFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Holds nothing and injects nothing; it exists so the dispatcher has an entry for
         * HelpFragment.
         */
        private final class HelpFragmentSubcomponentImpl implements HelpFragmentSubcomponent{
            private HelpFragmentSubcomponentImpl(HelpFragment fragment) {

            }

            /**
             * Empty body: HelpFragment receives no members from this subcomponent.
             */
            @Override
            public void inject(HelpFragment instance) {

            }
        }

        /**
         * Null-checks the fragment and returns a new ContactUs subcomponent.
         */
        final class ContactUsFragmentSubcomponentBuilder
                implements ContactUsFragmentSubcomponent.ContactUsFragmentSubcomponentBuilder {
            @Override
            public ContactUsFragmentSubcomponent create(ContactUsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ContactUsFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Injects the shared factory into ContactUsFragment through the helper's injectPresenter
         * method.
         */
        private final class ContactUsFragmentSubcomponentImpl implements ContactUsFragmentSubcomponent{
            private ContactUsFragmentSubcomponentImpl(ContactUsFragment fragment) {

            }

            @Override
            public void inject(ContactUsFragment instance) {
                injectContactUsFragment(instance);
            }


            private ContactUsFragment injectContactUsFragment(ContactUsFragment instance){
                // The value passed is the ViewModelFactory, not a separate presenter object.
                ContactUsFragmentInjector.injectPresenter(instance, viewModelFactory.get());
                return instance;
            }

        }

        /**
         * Null-checks the fragment and returns a new UserSetting subcomponent.
         */
        final class UserSettingFragmentSubcomponentBuilder
                implements UserSettingFragmentSubcomponent.UserSettingFragmentSubcomponentBuilder {
            @Override
            public UserSettingFragmentSubcomponent create(UserSettingFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new UserSettingFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Like the Help subcomponent, it registers UserSettingFragment with the dispatcher but
         * sets no members.
         */
        private final class UserSettingFragmentSubcomponentImpl implements UserSettingFragmentSubcomponent{
            private UserSettingFragmentSubcomponentImpl(UserSettingFragment fragment) {

            }

            /**
             * Empty body: no fields of UserSettingFragment are set here.
             */
            @Override
            public void inject(UserSettingFragment instance) {

            }
        }

        /**
         * Implements the nested Builder interface; create null-checks and returns a new
         * ChangePassword subcomponent.
         */
        final class ChangePasswordFragmentSubcomponentBuilder
                implements ChangePasswordFragmentSubcomponent.Builder {
            @Override
            public ChangePasswordFragmentSubcomponent create(ChangePasswordFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ChangePasswordFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Injects the shared factory into ChangePasswordFragment.
         */
        private final class ChangePasswordFragmentSubcomponentImpl implements ChangePasswordFragmentSubcomponent{
            private ChangePasswordFragmentSubcomponentImpl(ChangePasswordFragment fragment) {

            }

            @Override
            public void inject(ChangePasswordFragment instance) {
                injectChangePasswordFragment(instance);
            }

            private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance){
                // Same single factory instance as every other fragment in this activity.
                ChangePasswordFragmentInjector.injectViewModel(instance, viewModelFactory.get());
                return instance;
            }
        }

        /**
         * Null-checks the fragment and returns a new ChangeUserName subcomponent.
         */
        final class ChangeUserNameFragmentSubcomponentBuilder
                implements ChangeUserNameFragmentSubcomponent.ChangeUserNameFragmentSubcomponentBuilder {
            @Override
            public ChangeUserNameFragmentSubcomponent create(ChangeUserNameFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ChangeUserNameFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Injects the shared factory into ChangeUserNameFragment.
         */
        private final class ChangeUserNameFragmentSubcomponentImpl implements ChangeUserNameFragmentSubcomponent{
            private ChangeUserNameFragmentSubcomponentImpl(ChangeUserNameFragment fragment) {

            }

            @Override
            public void inject(ChangeUserNameFragment instance) {
                injectChangeUserNameFragment(instance);
            }

            private ChangeUserNameFragment injectChangeUserNameFragment(ChangeUserNameFragment instance){
                ChangeUserNameFragmentInjector.injectViewModel(instance, viewModelFactory.get());
                return instance;
            }
        }

        /**
         * Null-checks the fragment and returns a new DeleteAccount subcomponent.
         */
        final class DeleteAccountFragmentSubcomponentBuilder
                implements DeleteAccountFragmentSubcomponent.DeleteAccountFragmentSubcomponentBuilder {
            @Override
            public DeleteAccountFragmentSubcomponent create(DeleteAccountFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DeleteAccountFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Injects the shared factory into DeleteAccountFragment through its helper.
         */
        private final class DeleteAccountFragmentSubcomponentImpl implements DeleteAccountFragmentSubcomponent{
            private DeleteAccountFragmentSubcomponentImpl(DeleteAccountFragment fragment) {

            }

            @Override
            public void inject(DeleteAccountFragment instance) {
                injectDeleteAccountFragment(instance);
            }


            private DeleteAccountFragment injectDeleteAccountFragment(DeleteAccountFragment instance){
                DeleteAccountFragmentInjector.injectViewModel(instance, viewModelFactory.get());
                return instance;
            }
        }

        /**
         * Null-checks the fragment and returns a new Information subcomponent.
         */
        final class InformationFragmentSubcomponentBuilder
                implements InformationFragmentSubcomponent.InformationFragmentSubcomponentBuilder {
            @Override
            public InformationFragmentSubcomponent create(InformationFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new InformationFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Injects the shared factory into InformationFragment.
         */
        private final class InformationFragmentSubcomponentImpl implements InformationFragmentSubcomponent{
            private InformationFragmentSubcomponentImpl(InformationFragment fragment) {

            }

            @Override
            public void inject(InformationFragment instance) {
                injectInformationFragment(instance);
            }


            private InformationFragment injectInformationFragment(InformationFragment instance){
                InformationFragmentInjector.injectViewModel(instance, viewModelFactory.get());
                return instance;
            }

        }
        /**
         * Null-checks the fragment and returns a new DisableAccount subcomponent.
         */
        final class DisableAccountFragmentSubcomponentBuilder
                implements DisableAccountFragmentSubcomponent.DisableAccountFragmentSubcomponentBuilder {
            @Override
            public DisableAccountFragmentSubcomponent create(DisableAccountFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DisableAccountFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Injects the shared factory into DisableAccountFragment, from which it can obtain the
         * disable-account view model registered in the root map.
         */
        private final class DisableAccountFragmentSubcomponentImpl implements DisableAccountFragmentSubcomponent{
            private DisableAccountFragmentSubcomponentImpl(DisableAccountFragment fragment) {

            }

            @Override
            public void inject(DisableAccountFragment instance) {
                injectDisableAccountFragment(instance);
            }

            private DisableAccountFragment injectDisableAccountFragment(DisableAccountFragment instance){
                DisableAccountFragmentInjector.injectViewModel(instance, viewModelFactory.get());
                return instance;
            }
        }

        /**
         * Null-checks the fragment and returns a new EasyLogin subcomponent.
         */
        final class EasyLoginFragmentSubcomponentBuilder
                implements EasyLoginFragmentSubcomponent.EasyLoginFragmentSubcomponentBuilder {
            @Override
            public EasyLoginFragmentSubcomponent create(EasyLoginFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new EasyLoginFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Injects the shared factory into EasyLoginFragment; last of the eleven fragment
         * subcomponents in this activity.
         */
        private final class EasyLoginFragmentSubcomponentImpl implements EasyLoginFragmentSubcomponent{
            private EasyLoginFragmentSubcomponentImpl(EasyLoginFragment fragment) {

            }

            @Override
            public void inject(EasyLoginFragment instance) {
                injectEasyLoginFragment(instance);
            }


            private EasyLoginFragment injectEasyLoginFragment(EasyLoginFragment instance){
                EasyLoginFragmentInjector.injectViewModel(instance, viewModelFactory.get());
                return instance;
            }
        }
    }

    /**
     * Must be called once the component is built and before any activity injects itself, because
     * activities find their subcomponents through the dispatcher stored here.
     */
    @Override
    public void inject(OTPApplication instance) {
        injectOTPApplication(instance);

    }

    /**
     * Collects the two required inputs; the setters null-check and store, and build refuses to
     * proceed if either is still unset.
     */
    private static final class DaggerAppComponentBuilder implements AppComponent.Builder{
        private AppModule module;
        private OTPApplication application;

        /**
         * Interface setter that delegates to applyApplication and returns the same builder, so
         * calls can be chained in any order.
         */
        @Override
        public Builder setApplication(OTPApplication application) {
            applyApplication(application);
            return this;
        }

        /**
         * Interface setter for the module, delegating to applyModule; calling it twice keeps the
         * last module given.
         */
        @Override
        public Builder setModule(AppModule appModule) {
            applyModule(appModule);
            return this;
        }

        /**
         * Rejects null at once with a NullPointerException rather than deferring the failure to
         * build.
         */
        public DaggerAppComponentBuilder applyApplication(OTPApplication application) {
            Preconditions.checkNotNull(application);
            this.application = application;
            return this;
        }

        /**
         * Same immediate null check for the module before it is stored.
         */
        public DaggerAppComponentBuilder applyModule(AppModule module) {
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        /**
         * Verifies both inputs, then builds a new component whose constructor wires all providers.
         */
        @Override
        public AppComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming OTPApplication if
            // setApplication was never called.
            Preconditions.checkBuilderRequirement(application, OTPApplication.class);

            // Same requirement for AppModule; with both checks passing, the constructor never sees
            // a null argument.
            Preconditions.checkBuilderRequirement(module, AppModule.class);
            // Each build call creates a separate component with its own DoubleCheck singletons, so
            // calling it twice yields two independent graphs.
            return new DaggerAppComponent(module, application);
        }
    }
}
