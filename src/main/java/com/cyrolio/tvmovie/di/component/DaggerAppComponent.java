/*
 * Wires the app's object graph. A Builder takes a required DataModule, and the component turns the
 * module's provide methods into Provider objects for the API services, the Room database, its DAOs
 * and BroadcastRepository. Injection into BootReceiver, DailyTipWorker and WidgetService builds a
 * new BroadcastRepository by calling the module directly. The activity and fragment subcomponents
 * instead hand Provider references to presenter factories. The subcomponents are inner classes
 * that read the parent's provider fields, so initialize must have run before any subcomponent is
 * built, which the constructor ensures.
 */
package com.cyrolio.tvmovie.di.component;

import android.app.Application;

import com.cyrolio.tvmovie.WidgetService;
import com.cyrolio.tvmovie.WidgetService_MembersInjector;
import com.cyrolio.tvmovie.api.EPGApiService;
import com.cyrolio.tvmovie.api.InstagramApiService;
import com.cyrolio.tvmovie.api.IsNotTvApiService;
import com.cyrolio.tvmovie.api.NewsApiService;
import com.cyrolio.tvmovie.api.TwitterApiService;
import com.cyrolio.tvmovie.data.bouquet.BouquetDao;
import com.cyrolio.tvmovie.data.favorite.FavoriteDao;
import com.cyrolio.tvmovie.data.favorite.SeriesDao;
import com.cyrolio.tvmovie.data.hot7.Hot7Dao;
import com.cyrolio.tvmovie.data.program.ProgramDao;
import com.cyrolio.tvmovie.data.search.SearchDao;
import com.cyrolio.tvmovie.di.module.ActivityModule;
import com.cyrolio.tvmovie.di.module.AppModule;
import com.cyrolio.tvmovie.di.module.DataModule;
import com.cyrolio.tvmovie.di.module.DataModule_ProvideApiServiceEPGFactory;
import com.cyrolio.tvmovie.di.module.DataModule_ProvideApiServiceInstagramFactory;
import com.cyrolio.tvmovie.di.module.DataModule_ProvideApiServiceIsNotTvFactory;
import com.cyrolio.tvmovie.di.module.DataModule_ProvideApiServiceNewsFactory;
import com.cyrolio.tvmovie.di.module.DataModule_ProvideApiServiceTwitterFactory;
import com.cyrolio.tvmovie.di.module.DataModule_ProvideBouquetDaoFactory;
import com.cyrolio.tvmovie.di.module.DataModule_ProvideFavoriteDaoFactory;
import com.cyrolio.tvmovie.di.module.DataModule_ProvideHot7DaoFactory;
import com.cyrolio.tvmovie.di.module.DataModule_ProvideProgramDaoFactory;
import com.cyrolio.tvmovie.di.module.DataModule_ProvideRoomDatabaseFactory;
import com.cyrolio.tvmovie.di.module.DataModule_ProvideSearchDaoFactory;
import com.cyrolio.tvmovie.di.module.DataModule_ProvideSeriesDaoFactory;
import com.cyrolio.tvmovie.di.module.FragmentModule;
import com.cyrolio.tvmovie.repository.BroadcastRepository;
import com.cyrolio.tvmovie.repository.BroadcastRepository_Factory;
import com.cyrolio.tvmovie.repository.Hot7Repository;
import com.cyrolio.tvmovie.repository.Hot7Repository_Factory;
import com.cyrolio.tvmovie.repository.NewsRepository;
import com.cyrolio.tvmovie.repository.NewsRepository_Factory;
import com.cyrolio.tvmovie.repository.TVMovieDatabase;
import com.cyrolio.tvmovie.ui.bookmark.BookmarkFragment;
import com.cyrolio.tvmovie.ui.bookmark.BookmarkFragment_MembersInjector;
import com.cyrolio.tvmovie.ui.bookmark.BookmarkPresenterFactory;
import com.cyrolio.tvmovie.ui.bookmark.BootReceiver;
import com.cyrolio.tvmovie.ui.bookmark.BootReceiver_MembersInjector;
import com.cyrolio.tvmovie.ui.detail.DetailFragment;
import com.cyrolio.tvmovie.ui.detail.DetailFragment_MembersInjector;
import com.cyrolio.tvmovie.ui.detail.DetailNewsFragment;
import com.cyrolio.tvmovie.ui.detail.DetailNewsFragment_MembersInjector;
import com.cyrolio.tvmovie.ui.detail.DetailNewsPresenterFactory;
import com.cyrolio.tvmovie.ui.detail.DetailPresenterFactory;
import com.cyrolio.tvmovie.ui.highlights.HighlightsFragment;
import com.cyrolio.tvmovie.ui.highlights.HighlightsFragment_MembersInjector;
import com.cyrolio.tvmovie.ui.highlights.HighlightsPresenterFactory;
import com.cyrolio.tvmovie.ui.hot7.Hot7Fragment;
import com.cyrolio.tvmovie.ui.hot7.Hot7Fragment_MembersInjector;
import com.cyrolio.tvmovie.ui.hot7.Hot7PresenterFactory;
import com.cyrolio.tvmovie.ui.main.DailyTipWorker;
import com.cyrolio.tvmovie.ui.main.DailyTipWorker_MembersInjector;
import com.cyrolio.tvmovie.ui.main.MainActivity;
import com.cyrolio.tvmovie.ui.main.MainActivity_MembersInjector;
import com.cyrolio.tvmovie.ui.main.MainPresenterFactory;
import com.cyrolio.tvmovie.ui.news.NewsFragment;
import com.cyrolio.tvmovie.ui.news.NewsFragment_MembersInjector;
import com.cyrolio.tvmovie.ui.news.NewsPresenterFactory;
import com.cyrolio.tvmovie.ui.overview.OverviewChannelFragment;
import com.cyrolio.tvmovie.ui.overview.OverviewChannelFragment_MembersInjector;
import com.cyrolio.tvmovie.ui.overview.OverviewChannelPresenterFactory;
import com.cyrolio.tvmovie.ui.overview.OverviewFragment;
import com.cyrolio.tvmovie.ui.overview.OverviewFragment_MembersInjector;
import com.cyrolio.tvmovie.ui.overview.OverviewPresenterFactory;
import com.cyrolio.tvmovie.ui.program.ProgramFragment;
import com.cyrolio.tvmovie.ui.program.ProgramFragment_MembersInjector;
import com.cyrolio.tvmovie.ui.program.ProgramPresenterFactory;
import com.cyrolio.tvmovie.ui.search.SearchFragment;
import com.cyrolio.tvmovie.ui.search.SearchFragment_MembersInjector;
import com.cyrolio.tvmovie.ui.search.SearchPresenterFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Provider fields are assigned once in initialize and later read by the inner subcomponents
   * through DaggerAppComponent.this; nothing in this class caches what they return.
   */
  private Provider<EPGApiService> provideApiServiceEPGProvider;

  private Provider<IsNotTvApiService> provideApiServiceIsNotTvProvider;

  /**
   * Passed to every DAO provider and to MainPresenterFactory, so all of them ask this one Provider
   * for the database.
   */
  private Provider<TVMovieDatabase> provideRoomDatabaseProvider;

  private Provider<ProgramDao> provideProgramDaoProvider;

  private Provider<BouquetDao> provideBouquetDaoProvider;

  private Provider<FavoriteDao> provideFavoriteDaoProvider;

  private Provider<SeriesDao> provideSeriesDaoProvider;

  private Provider<Hot7Dao> provideHot7DaoProvider;

  /**
   * Takes the EPG and IsNotTv providers plus five DAO providers, and is shared by the main
   * presenter factory and six fragment presenter factories.
   */
  private Provider<BroadcastRepository> broadcastRepositoryProvider;

  private Provider<NewsApiService> provideApiServiceNewsProvider;

  private Provider<InstagramApiService> provideApiServiceInstagramProvider;

  private Provider<TwitterApiService> provideApiServiceTwitterProvider;

  /**
   * Read only by getSearchPresenterFactory in the fragment subcomponent.
   */
  private Provider<SearchDao> provideSearchDaoProvider;

  /**
   * Kept so the get...Dao helpers and getBroadcastRepository can call the module's provide methods
   * directly, without any Provider.
   */
  private DataModule dataModule;

  /**
   * Private, so instances come only from Builder.build, which has already checked that a
   * DataModule is set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the module for the database and then for the DAO on every call; if either returns null,
   * checkNotNull throws a NullPointerException with the message shown.
   */
  private ProgramDao getProgramDao() {
    return
        Preconditions.checkNotNull(
            dataModule.provideProgramDao(
                Preconditions.checkNotNull(
                    dataModule.provideRoomDatabase(),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same pattern as getProgramDao: a fresh provideRoomDatabase call feeds provideBouquetDao, and
   * both results are null-checked.
   */
  private BouquetDao getBouquetDao() {
    return
        Preconditions.checkNotNull(
            dataModule.provideBouquetDao(
                Preconditions.checkNotNull(
                    dataModule.provideRoomDatabase(),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Like the helpers above, it calls provideRoomDatabase again rather than reusing an earlier
   * result.
   */
  private FavoriteDao getFavoriteDao() {
    return
        Preconditions.checkNotNull(
            dataModule.provideFavoriteDao(
                Preconditions.checkNotNull(
                    dataModule.provideRoomDatabase(),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  private SeriesDao getSeriesDao() {
    return
        Preconditions.checkNotNull(
            dataModule.provideSeriesDao(
                Preconditions.checkNotNull(
                    dataModule.provideRoomDatabase(),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The fifth and last DAO helper used by getBroadcastRepository.
   */
  private Hot7Dao getHot7Dao() {
    return
        Preconditions.checkNotNull(
            dataModule.provideHot7Dao(
                Preconditions.checkNotNull(
                    dataModule.provideRoomDatabase(),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new BroadcastRepository on each call instead of using broadcastRepositoryProvider;
   * one call invokes provideRoomDatabase five times, once per DAO, and each API provide method
   * once.
   */
  private BroadcastRepository getBroadcastRepository() {
    return new BroadcastRepository(
        Preconditions.checkNotNull(
            dataModule.provideApiServiceEPG(),
            "Cannot return null from a non-@Nullable @Provides method"),
        Preconditions.checkNotNull(
            dataModule.provideApiServiceIsNotTv(),
            "Cannot return null from a non-@Nullable @Provides method"),
        getProgramDao(),
        getBouquetDao(),
        getFavoriteDao(),
        getSeriesDao(),
        getHot7Dao());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Stored first because the direct helper methods read this field rather than
    // builder.dataModule.
    this.dataModule = builder.dataModule;
    this.provideApiServiceEPGProvider =
        DataModule_ProvideApiServiceEPGFactory.create(builder.dataModule);
    this.provideApiServiceIsNotTvProvider =
        DataModule_ProvideApiServiceIsNotTvFactory.create(builder.dataModule);
    // Must be assigned before the DAO providers below, since each factory receives this reference
    // when it is created and would otherwise hold null.
    this.provideRoomDatabaseProvider =
        DataModule_ProvideRoomDatabaseFactory.create(builder.dataModule);
    this.provideProgramDaoProvider =
        DataModule_ProvideProgramDaoFactory.create(builder.dataModule, provideRoomDatabaseProvider);
    this.provideBouquetDaoProvider =
        DataModule_ProvideBouquetDaoFactory.create(builder.dataModule, provideRoomDatabaseProvider);
    this.provideFavoriteDaoProvider =
        DataModule_ProvideFavoriteDaoFactory.create(
            builder.dataModule, provideRoomDatabaseProvider);
    this.provideSeriesDaoProvider =
        DataModule_ProvideSeriesDaoFactory.create(builder.dataModule, provideRoomDatabaseProvider);
    this.provideHot7DaoProvider =
        DataModule_ProvideHot7DaoFactory.create(builder.dataModule, provideRoomDatabaseProvider);
    // Created only after all seven providers it takes have been assigned, for the same reason.
    this.broadcastRepositoryProvider =
        BroadcastRepository_Factory.create(
            provideApiServiceEPGProvider,
            provideApiServiceIsNotTvProvider,
            provideProgramDaoProvider,
            provideBouquetDaoProvider,
            provideFavoriteDaoProvider,
            provideSeriesDaoProvider,
            provideHot7DaoProvider);
    // The news, Instagram and Twitter providers are used only by the subcomponents' NewsRepository
    // factories.
    this.provideApiServiceNewsProvider =
        DataModule_ProvideApiServiceNewsFactory.create(builder.dataModule);
    this.provideApiServiceInstagramProvider =
        DataModule_ProvideApiServiceInstagramFactory.create(builder.dataModule);
    this.provideApiServiceTwitterProvider =
        DataModule_ProvideApiServiceTwitterFactory.create(builder.dataModule);
    // Reuses provideRoomDatabaseProvider, so six DAO providers share one database provider.
    this.provideSearchDaoProvider =
        DataModule_ProvideSearchDaoFactory.create(builder.dataModule, provideRoomDatabaseProvider);
  }

  /**
   * Empty body: calling it changes nothing on the Application.
   */
  @Override
  public void inject(Application application) {}

  @Override
  public void inject(BootReceiver bootReceiver) {
    // Delegates to injectBootReceiver, which sets only the repository field.
    injectBootReceiver(bootReceiver);
  }

  @Override
  public void inject(DailyTipWorker dailyTipWorker) {
    injectDailyTipWorker(dailyTipWorker);
  }

  @Override
  public void inject(WidgetService widgetService) {
    injectWidgetService(widgetService);
  }

  /**
   * Each call returns a new builder, and each build of it yields a new ActivityComponentImpl with
   * its own NewsRepository provider.
   */
  @Override
  public ActivityComponent.Builder activityComponent() {
    return new ActivityComponentBuilder();
  }

  /**
   * Every FragmentComponent built from the returned builder creates its own Hot7Repository and
   * NewsRepository providers.
   */
  @Override
  public FragmentComponent.Builder fragmentComponent() {
    return new FragmentComponentBuilder();
  }

  /**
   * Each of these three injections gets a separate BroadcastRepository from
   * getBroadcastRepository, so BootReceiver, DailyTipWorker and WidgetService do not share a
   * repository object.
   */
  private BootReceiver injectBootReceiver(BootReceiver instance) {
    BootReceiver_MembersInjector.injectRepository(instance, getBroadcastRepository());
    return instance;
  }

  private DailyTipWorker injectDailyTipWorker(DailyTipWorker instance) {
    DailyTipWorker_MembersInjector.injectRepository(instance, getBroadcastRepository());
    return instance;
  }

  private WidgetService injectWidgetService(WidgetService instance) {
    WidgetService_MembersInjector.injectRepository(instance, getBroadcastRepository());
    return instance;
  }

  /**
   * Obtained only through DaggerAppComponent.builder(); dataModule must be set before build, while
   * appModule may be skipped.
   */
  public static final class Builder {
    private DataModule dataModule;

    private Builder() {}

    public AppComponent build() {
      // Fails fast with an IllegalStateException naming DataModule's canonical class name when
      // dataModule was never called.
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * The argument is null-checked and then dropped, so nothing from the AppModule reaches the
     * component; null still throws a NullPointerException.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      // Null is rejected here, so the check in build only catches the case where this method was
      // never called.
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  }

  /**
   * Non-static inner class, so the component it builds can read the enclosing component's
   * providers.
   */
  private final class ActivityComponentBuilder implements ActivityComponent.Builder {
    @Override
    public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
      return this;
    }

    @Override
    public ActivityComponent build() {
      return new ActivityComponentImpl(this);
    }
  }

  private final class FragmentComponentBuilder implements FragmentComponent.Builder {
    @Override
    public FragmentComponentBuilder fragmentModule(FragmentModule fragmentModule) {
      return this;
    }

    @Override
    public FragmentComponent build() {
      return new FragmentComponentImpl(this);
    }
  }

  /**
   * Bound to one DaggerAppComponent; apart from the news provider made in initialize, every
   * dependency it uses is read from the parent.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Separate from the fragment subcomponent's news provider, although both are built from the
     * same three API providers.
     */
    private Provider<NewsRepository> newsRepositoryProvider;

    private ActivityComponentImpl(ActivityComponentBuilder builder) {
      initialize(builder);

    }

    /**
     * Passes providers, not instances, so the database and repositories are obtained only when
     * MainPresenterFactory asks for them.
     */
    @SuppressWarnings("unchecked")
    private MainPresenterFactory getMainPresenterFactory() {
      // A new MainPresenterFactory is made for each injectMainActivity call; only the providers
      // passed in are shared.
      return new MainPresenterFactory(DaggerAppComponent.this.provideRoomDatabaseProvider,
          DaggerAppComponent.this.broadcastRepositoryProvider, newsRepositoryProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityComponentBuilder builder) {
      // Runs from the constructor, so newsRepositoryProvider is set before getMainPresenterFactory
      // can read it.
      this.newsRepositoryProvider =
          NewsRepository_Factory.create(
              DaggerAppComponent.this.provideApiServiceNewsProvider,
              DaggerAppComponent.this.provideApiServiceInstagramProvider,
              DaggerAppComponent.this.provideApiServiceTwitterProvider);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // Sets only the presenter factory field on the activity.
      MainActivity_MembersInjector.injectPresenterFactory(instance, getMainPresenterFactory());
      return instance;
    }
  }

  /**
   * Holds its own Hot7Repository and NewsRepository providers; every other dependency comes from
   * the parent's provider fields.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private Provider<Hot7Repository> hot7RepositoryProvider;

    private Provider<NewsRepository> newsRepositoryProvider;

    private FragmentComponentImpl(FragmentComponentBuilder builder) {
      initialize(builder);

    }

    @SuppressWarnings("unchecked")
    private Hot7PresenterFactory getHot7PresenterFactory() {
      // Each get...PresenterFactory method returns a new factory on every call and passes Provider
      // references, leaving it to the factory when repositories are obtained.
      return new Hot7PresenterFactory(hot7RepositoryProvider);
    }

    @SuppressWarnings("unchecked")
    private NewsPresenterFactory getNewsPresenterFactory() {
      // Uses this subcomponent's newsRepositoryProvider, the same one given to
      // DetailNewsPresenterFactory.
      return new NewsPresenterFactory(newsRepositoryProvider);
    }

    @SuppressWarnings("unchecked")
    private DetailPresenterFactory getDetailPresenterFactory() {
      // The detail, overview, bookmark, channel, highlights and program factories all receive the
      // parent's single broadcastRepositoryProvider.
      return new DetailPresenterFactory(DaggerAppComponent.this.broadcastRepositoryProvider);
    }

    @SuppressWarnings("unchecked")
    private DetailNewsPresenterFactory getDetailNewsPresenterFactory() {
      return new DetailNewsPresenterFactory(newsRepositoryProvider);
    }

    @SuppressWarnings("unchecked")
    private OverviewPresenterFactory getOverviewPresenterFactory() {
      return new OverviewPresenterFactory(DaggerAppComponent.this.broadcastRepositoryProvider);
    }

    @SuppressWarnings("unchecked")
    private SearchPresenterFactory getSearchPresenterFactory() {
      // The only factory in this subcomponent that gets a DAO provider and an API provider instead
      // of a repository provider.
      return new SearchPresenterFactory(
          DaggerAppComponent.this.provideSearchDaoProvider,
          DaggerAppComponent.this.provideApiServiceEPGProvider);
    }

    @SuppressWarnings("unchecked")
    private BookmarkPresenterFactory getBookmarkPresenterFactory() {
      return new BookmarkPresenterFactory(DaggerAppComponent.this.broadcastRepositoryProvider);
    }

    @SuppressWarnings("unchecked")
    private OverviewChannelPresenterFactory getOverviewChannelPresenterFactory() {
      return new OverviewChannelPresenterFactory(
          DaggerAppComponent.this.broadcastRepositoryProvider);
    }

    @SuppressWarnings("unchecked")
    private HighlightsPresenterFactory getHighlightsPresenterFactory() {
      return new HighlightsPresenterFactory(DaggerAppComponent.this.broadcastRepositoryProvider);
    }

    @SuppressWarnings("unchecked")
    private ProgramPresenterFactory getProgramPresenterFactory() {
      return new ProgramPresenterFactory(DaggerAppComponent.this.broadcastRepositoryProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentComponentBuilder builder) {
      // Hot7Repository draws on the Hot7 DAO plus the EPG and IsNotTv API providers; assigned here
      // so it exists before any inject call.
      this.hot7RepositoryProvider =
          Hot7Repository_Factory.create(
              DaggerAppComponent.this.provideHot7DaoProvider,
              DaggerAppComponent.this.provideApiServiceEPGProvider,
              DaggerAppComponent.this.provideApiServiceIsNotTvProvider);
      // Built the same way as the activity subcomponent's provider, but as a separate object.
      this.newsRepositoryProvider =
          NewsRepository_Factory.create(
              DaggerAppComponent.this.provideApiServiceNewsProvider,
              DaggerAppComponent.this.provideApiServiceInstagramProvider,
              DaggerAppComponent.this.provideApiServiceTwitterProvider);
    }

    /**
     * Each inject method forwards to a private helper that sets the fragment's presenter factory
     * field and returns the same instance.
     */
    @Override
    public void inject(Hot7Fragment hot7Fragment) {
      injectHot7Fragment(hot7Fragment);
    }

    @Override
    public void inject(NewsFragment newsFragment) {
      injectNewsFragment(newsFragment);
    }

    @Override
    public void inject(DetailFragment detailFragment) {
      injectDetailFragment(detailFragment);
    }

    @Override
    public void inject(DetailNewsFragment detailNewsFragment) {
      injectDetailNewsFragment(detailNewsFragment);
    }

    @Override
    public void inject(OverviewFragment overviewFragment) {
      injectOverviewFragment(overviewFragment);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(BookmarkFragment bookmarkFragment) {
      injectBookmarkFragment(bookmarkFragment);
    }

    @Override
    public void inject(OverviewChannelFragment overviewChannelFragment) {
      injectOverviewChannelFragment(overviewChannelFragment);
    }

    @Override
    public void inject(HighlightsFragment highlightsFragment) {
      injectHighlightsFragment(highlightsFragment);
    }

    @Override
    public void inject(ProgramFragment programFragment) {
      injectProgramFragment(programFragment);
    }

    private Hot7Fragment injectHot7Fragment(Hot7Fragment instance) {
      // Hot7Fragment and NewsFragment use their own injector setter names, while the other
      // fragments call injectPresenterFactory.
      Hot7Fragment_MembersInjector.injectHot7PresenterFactory(instance, getHot7PresenterFactory());
      return instance;
    }

    private NewsFragment injectNewsFragment(NewsFragment instance) {
      NewsFragment_MembersInjector.injectNewsPresenterFactory(instance, getNewsPresenterFactory());
      return instance;
    }

    private DetailFragment injectDetailFragment(DetailFragment instance) {
      DetailFragment_MembersInjector.injectPresenterFactory(instance, getDetailPresenterFactory());
      return instance;
    }

    private DetailNewsFragment injectDetailNewsFragment(DetailNewsFragment instance) {
      DetailNewsFragment_MembersInjector.injectPresenterFactory(
          instance, getDetailNewsPresenterFactory());
      return instance;
    }

    private OverviewFragment injectOverviewFragment(OverviewFragment instance) {
      OverviewFragment_MembersInjector.injectPresenterFactory(
          instance, getOverviewPresenterFactory());
      return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      // SearchFragment receives the factory built from the search DAO and EPG service providers.
      SearchFragment_MembersInjector.injectPresenterFactory(instance, getSearchPresenterFactory());
      return instance;
    }

    private BookmarkFragment injectBookmarkFragment(BookmarkFragment instance) {
      BookmarkFragment_MembersInjector.injectPresenterFactory(
          instance, getBookmarkPresenterFactory());
      return instance;
    }

    private OverviewChannelFragment injectOverviewChannelFragment(
        OverviewChannelFragment instance) {
      OverviewChannelFragment_MembersInjector.injectPresenterFactory(
          instance, getOverviewChannelPresenterFactory());
      return instance;
    }

    private HighlightsFragment injectHighlightsFragment(HighlightsFragment instance) {
      HighlightsFragment_MembersInjector.injectPresenterFactory(
          instance, getHighlightsPresenterFactory());
      return instance;
    }

    private ProgramFragment injectProgramFragment(ProgramFragment instance) {
      // Like the other fragment injections, it creates a fresh presenter factory on each call.
      ProgramFragment_MembersInjector.injectPresenterFactory(
          instance, getProgramPresenterFactory());
      return instance;
    }
  }
}
