/*
 * Sends asynchronous Retrofit calls to four REST services (the EPG, ratings, Moses and IsNotTv
 * services), each built by restAdapterWith with short connect and read timeouts, and turns their
 * answers into database rows or caller callbacks. The main path runs fetchBouquetForStart, then
 * fetchBouquet, then fetchChannels, then fetchDefaultBroadcasts and fetchBroadcasts. The EPG
 * answer is flattened, marked with trailer flags by loadAndMergeIsNotTvDataForDate, and
 * bulk-inserted through the ContentResolver. The outcome goes to CacheManager as
 * registerBroadcastsFetched or notifyErrorBroadcastFetchError. All calls share the Context
 * captured by the first getDefaultInstance(Context) call, and the no-argument getDefaultInstance
 * returns null until that call has run. Broadcast requests read their channel list from
 * ChannelManager, so channels must be loaded before broadcasts are fetched.
 */
package com.cyrolio.tvmovie.rest;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.content.CursorLoader;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.BroadcastHelper;
import com.cyrolio.tvmovie.data.CacheManager;
import com.cyrolio.tvmovie.data.Callback;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.data.ErrorCallback;
import com.cyrolio.tvmovie.data.TimeSpan;
import com.cyrolio.tvmovie.data.contentprovider.BroadcastTable;
import com.cyrolio.tvmovie.data.contentprovider.Contract;
import com.cyrolio.tvmovie.data.filter.BroadcastFilter;
import com.cyrolio.tvmovie.data.filter.BroadcastFilterToAPIQueryConverter;
import com.cyrolio.tvmovie.data.filter.BroadcastFilters;
import com.cyrolio.tvmovie.data.service.BroadcastService;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.Channel;
import com.cyrolio.tvmovie.rest.model.Filepath;
import com.cyrolio.tvmovie.rest.model.ResultBroadcasts;
import com.cyrolio.tvmovie.rest.model.ResultCampaign;
import com.cyrolio.tvmovie.rest.model.ResultChannels;
import com.cyrolio.tvmovie.rest.model.ResultHighlights;
import com.cyrolio.tvmovie.rest.model.ResultHot7;
import com.cyrolio.tvmovie.rest.model.ResultPromocode;
import com.cyrolio.tvmovie.rest.model.ResultSearch;
import com.cyrolio.tvmovie.rest.model.ResultSingleBroadcast;
import com.cyrolio.tvmovie.rest.model.ResultTrailerSingle;
import com.cyrolio.tvmovie.rest.model.ResultVoting;
import com.cyrolio.tvmovie.rest.service.ApiServiceEPG;
import com.cyrolio.tvmovie.rest.service.ApiServiceIsNotTv;
import com.cyrolio.tvmovie.rest.service.ApiServiceMoses;
import com.cyrolio.tvmovie.rest.service.ApiServiceRatings;
import com.cyrolio.tvmovie.util.ApiImageUtils;
import com.cyrolio.tvmovie.util.Hot7Utils;
import com.cyrolio.tvmovie.util.Settings;
import com.cyrolio.tvmovie.util.TVMovieNetworkError;
import com.cyrolio.tvmovie.util.TextUtils;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieTrackingUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;

public class RestClient {
	
	protected static final String TAG = "com.cyrolio.tvmovie.rest.RestClient";
	
	/**
	 * Sent to the search endpoint as the page size together with page 1, so a single search
	 * returns at most 150 results.
	 */
	private static final int TVM_SEARCH_RESULTSPERPAGE = 150;
	
	/**
	 * Joins the query parts that BroadcastFilterToAPIQueryConverter produces in fetchBroadcasts.
	 */
	private static final String SEPARATOR_AMPERSAND = "&";
	
	private static final String SEPARATOR_COMMA = ",";
	
	/**
	 * Leads the filter query string that fetchBroadcasts builds from the optional broadcast
	 * filters.
	 */
	private static final String SEPARATOR_QUESTION_MARK = "?";
	
	private static final String SEPARATOR_SCORE = "-";
	
	/**
	 * The format to be used in API requests
	 */
	private static final SimpleDateFormat requestFormat = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" );
	
	/**
	 * This is an instance of Gson (in fact, the Restadapter uses a different instance. Anyway we can use this for deserializing data models
	 */
	public static final Gson gsonConverter = new Gson();
	
	/**
	 * Read timeout in milliseconds (4.5 s). Each OkHttpClient created in restAdapterWith applies
	 * it to every request of its service.
	 */
	private static final long READ_TIMEOUT = 4500;
	
	/**
	 * Connect timeout in milliseconds (1.5 s). A call that cannot connect in time reaches the
	 * failure callback with a RetrofitError.
	 */
	private static final long CONNECTION_TIMEOUT = 1500;
	
	/**
	 * Retrofit proxy for the programme guide. It serves channels, broadcasts, single broadcasts,
	 * Hot7, search, series and highlights.
	 */
	private ApiServiceEPG apiServiceEPG;
	
	/**
	 * Retrofit proxy used only by fetchUserVoting.
	 */
	private ApiServiceRatings apiServiceRatings;
	
	/**
	 * Retrofit proxy for promocode and campaign requests. Both of those methods retry on I/O
	 * failures.
	 */
	private ApiServiceMoses apiServiceMoses;
	
	/**
	 * Retrofit proxy that returns the IMDb ids which have trailers, either for a date or for a
	 * single id.
	 */
	private ApiServiceIsNotTv apiServiceIsNotTv;
	
	/**
	 * Kept for the lifetime of the singleton and used for resources, the ContentResolver, Settings
	 * and CacheManager. Several paths test it for null before reading string resources.
	 */
	private Context context = null;
	
    /**
     * Reset to false before each IsNotTv date request. Both response handlers deliver results only
     * while it is still false.
     */
    private boolean isNotTvTimeoutReached = false;
	
	/**
	 * A list of requests that have been executed. This should ensure that the same request is not executed many times
	 */
	private ArrayList< CallConfigBroadcasts > callConfigStorage = new ArrayList< CallConfigBroadcasts >(); 

	/**
	 * Builds all four service proxies at once. Each proxy has its own OkHttpClient and Gson
	 * converter.
	 */
	public RestClient( Context context ) {
		// On a newly constructed object the field is still null at this point, so the passed
		// context is always stored.
		if( this.context == null ) {
			this.context = context;
		}
		
		// Each service gets its own base endpoint. The ApiService interfaces add the paths and
		// query parameters for each call.
		apiServiceEPG 		= restAdapterWith( "http://epg.example/v1" ).create( ApiServiceEPG.class );
		apiServiceRatings 	= restAdapterWith( "http://ratings.example/v2/ratings" ).create( ApiServiceRatings.class );
		apiServiceMoses		= restAdapterWith( "http://ads.example:8080/moses" ).create( ApiServiceMoses.class );
		apiServiceIsNotTv 	= restAdapterWith( "https://widgets.its-not.tv/api" ).create( ApiServiceIsNotTv.class );
	}
	
	/**
	 * Gets a restAdapter object for the given endpoint, pre-configured with timeouts and a Gson converter
	 */
	private RestAdapter restAdapterWith( String endpoint ) {
	    // A default Gson is built for each adapter, so no custom type adapters take part in the
	    // response conversion.
	    Gson gson = new GsonBuilder().create();

	    OkHttpClient okHttpClient = new OkHttpClient();
	    // Timeouts are set on the OkHttpClient itself, because OkClient only wraps it for
	    // Retrofit.
	    okHttpClient.setConnectTimeout( CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS );
	    okHttpClient.setReadTimeout( READ_TIMEOUT, TimeUnit.MILLISECONDS );
	    
	    return new RestAdapter.Builder()
	            .setLogLevel( RestAdapter.LogLevel.NONE )
	            .setEndpoint( endpoint )
	            .setClient( new OkClient( okHttpClient ) )
	            .setConverter( new GsonConverter( gson ) )
	            .build();
	}
	
	/**
	 * Shared singleton. It is created lazily by getDefaultInstance(Context) and returned as is by
	 * the no-argument overload.
	 */
	private static RestClient instance = null;
	/**
	 * Returns null if getDefaultInstance(Context) has not been called yet. Callers that run early
	 * must use the Context overload instead.
	 */
	public static RestClient getDefaultInstance() {
		return instance;
	}
	
	/**
	 * Only the first call creates the client. The context passed on later calls is ignored.
	 */
	public static RestClient getDefaultInstance( Context context ) {
		if( instance == null ) {
			instance = new RestClient( context );
		}
		
		return instance;
	}
	
	/**
	 * If ChannelManager already has channels, the callback fires synchronously and no request is
	 * sent. Otherwise the callback fires from the Retrofit response handler once the channel
	 * packages are stored.
	 */
	public void fetchChannels( final Callback.ChannelsFetchedCallback callback ) {
        if( ChannelManager.getDefaultInstance().hasChannelsFetched() ) {
            if( callback != null ) {
                callback.onChannelsFetched();
            }
            return;
        }

		// The logo field is added only when a context exists, because the image size lookup needs
		// its resources. With sizes {120, 60} the field list becomes
		// "channelId,channelShortName,channelLongName,channelLogoSmall.android-image-120-60".
		String imageKey = context != null ? getImageKeyForCallToEPG( "channelLogoSmall.", Filepath.IMAGE_PRESET_CHANNEL_LOGO ) : "";

        apiServiceEPG.getResultChannels(
	    	"channelId,channelShortName,channelLongName".concat( imageKey ),
	        new retrofit.Callback<List<ResultChannels>>() {
	            @Override
	            public void success(List<ResultChannels> resultChannelsList, Response response) {
	                //get PackageList
	                ChannelManager.getDefaultInstance().setPackages(resultChannelsList,context);
	                if( callback != null ) {
	                	callback.onChannelsFetched();
	                }
	            }

	            @Override
	            public void failure(RetrofitError retrofitError) {
	            	// Failures are reported twice: to CacheManager with request id 0, and to the
	            	// caller's callback.
	            	String message = retrofitError != null ? retrofitError.getMessage() : "";
	            	CacheManager.getDefaultInstance( context ).notifyErrorBroadcastFetchError( new TVMovieNetworkError( message ), 0 );
	            	if( callback != null ) {
	                	callback.onError( new TVMovieNetworkError( message ), 0 );
	                }
	            }
	        }
	    );
	}
	
	/**
	 * Builds one extra field selector of the form ",<prefix>android-image-<width>-<height>". Its
	 * leading comma lets callers append it straight to a comma-separated field list. It
	 * dereferences context, so callers test for null first.
	 */
	private String getImageKeyForCallToEPG( String imageFieldPrefix, short type ) {
		
		// The two sizes come from the preset and the screen density. Index 0 goes first in the key
		// and index 1 second.
		int[] sizes = Filepath.getImageSizes( type, ApiImageUtils.getDensityForImage( context.getResources() ) );
		return ",".concat( imageFieldPrefix ).concat( "android-image" ).concat( "-" ).concat( Integer.toString( sizes[0] ) )
    			.concat( "-" ).concat( Integer.toString( sizes[1] ) );
	}	
	
	/**
	 * Deletes broadcasts that are too old, then fetches the channels and the default broadcasts.
	 */
	public void fetchBouquetForStart( final int requestID ) {		
		//Delete outdated broadcasts
		String[] where = new String[]{ Long.valueOf( CacheManager.getDefaultInstance( context ).getTimeSpanStrategy().getDateForDeletableOldBroadcasts().getTime() ).toString() };
		// Removes rows whose airtime, in epoch milliseconds, is earlier than the cutoff from the
		// time span strategy. Provider exceptions are caught here so that startup continues to the
		// network fetch.
		try {
			context.getContentResolver().delete( 
				Contract.Broadcasts.contentBroadcastUri,
				"airtime < ? ",
				where
			);
		}
		catch( IllegalStateException e ) {
		}
		catch( IllegalArgumentException e ) {
		}

		// Runs whether or not the delete succeeded.
		fetchBouquet( requestID );
	}
	
	/**
	 * Chains the default broadcast fetch after the channel fetch. If channels fail, the chain
	 * stops here; fetchChannels has already reported the error to CacheManager.
	 */
	public void fetchBouquet ( final int requestID ) {
		fetchChannels( new Callback.ChannelsFetchedCallback() {
			
			@Override
			public void onError(Exception e, int requestID) {
			}
			
			@Override
			public void onChannelsFetched() {
				// Runs after ChannelManager holds the channel packages, so getUserChannels inside
				// fetchDefaultBroadcasts sees the fetched channels.
				fetchDefaultBroadcasts( requestID );				
			}
		});
	}
	
	public void fetchDefaultBroadcastsOnStart() {
		// Uses the default behaviour, in which a cached range is refreshed through fetchBroadcasts
		// instead of the service.
		fetchDefaultBroadcastsOnStart( false );
	}
	
	/**
	 * Checks whether the default range is already recorded as fetched for the user channels. If it
	 * is and tonight is false, it calls fetchBroadcasts directly. Otherwise it starts
	 * BroadcastService for the range and creates a CursorLoader over the local broadcast table.
	 */
	public void fetchDefaultBroadcastsOnStart(boolean tonight) {
		TimeSpan[] timespans = CacheManager.getDefaultInstance(context)
				.getTimeSpanStrategy().getDefaultTimeSpans();

		Channel[] channels = ChannelManager.getDefaultInstance()
				.getUserChannels();

		// The range checked runs from the start of the first default time span to the end of the
		// last one. This needs at least one time span.
		boolean isCached = CacheManager.getDefaultInstance(context)
				.isBroadcastsFetched(channels,
						timespans[0].getStartTime(),
						timespans[timespans.length - 1].getEndTime());

		if (isCached && !tonight) {
			// Request id 0 and cacheAsDefaultRequest true mark this as the default start-up load.
			fetchBroadcasts(ChannelManager.getDefaultInstance()
					.getUserChannels(), null, false, 0,
					true, timespans);
		} else {
            // The service receives the same range as epoch milliseconds, together with the
            // useAirTimeEnd flag and request id 0.
            Intent serviceIntent = new Intent(context, BroadcastService.class);
            serviceIntent.putExtra("startTime", timespans[0].getStartTime());
            serviceIntent.putExtra("endTime", timespans[timespans.length - 1]
                    .getEndTime());
            serviceIntent.putExtra("useAirTimeEnd", true);
            serviceIntent.putExtra("requestID", 0);
            context.startService(serviceIntent);
            // A fresh BroadcastFilters supplies the selection clauses and their arguments in
            // matching order.
            BroadcastFilters filters = new BroadcastFilters();

            List<String> selections = filters.getSelectionStrings();
            List<String> selectionArgs = filters.getSelectionArgs();
            // join selections
            String selection = "( "
                    + TextUtils.join(" ) AND ( ", selections) + " )";
            // join selectionArgs
            String[] arguments = selectionArgs.toArray(new String[selectionArgs.size()]);
            // Orders rows by airtime first, then by the user's channel position, then by channel
            // id for a stable order.
            String sortOrder = "broadcasts.airtime ASC, broadcast_position.channelpos ASC, broadcasts.channelid ASC";
            CursorLoader loader = new CursorLoader(context, Contract.Broadcasts.contentBroadcastUri,
                    Contract.Broadcasts.DEFAULT_PROJECTION,
                    selection,
                    arguments, sortOrder);
            // The wrapper is created with the loader and id 0. No reference to it is kept here.
            new BroadcastHelper.CursorLoaderWrapper(loader, 0);
		}
	}
	
	public void fetchDefaultBroadcasts( final int requestID ) {
		// Covers the span from the first default time span to the last. These spans must be
		// adjacent, or fetchBroadcasts throws.
		TimeSpan[] defaultTimeSpans = CacheManager.getDefaultInstance( context ).getTimeSpanStrategy().getDefaultTimeSpans();
		
		fetchBroadcasts( ChannelManager.getDefaultInstance().getUserChannels(), null, false, requestID, true, defaultTimeSpans );
	}
	
	public void fetchBroadcasts( Date startTime, Date endTime, boolean fetchAllDetails, BroadcastFilter[] filters, int requestID ) {
		// Uses the user's channels, and passes the filters in the last position of the
		// six-argument overload.
		fetchBroadcasts( ChannelManager.getDefaultInstance().getUserChannels(), startTime, endTime, fetchAllDetails, requestID, filters );
	}
	
	public void fetchBroadcasts( Channel[] channels, Date startTime, Date endTime, boolean fetchAllDetails, int requestID, BroadcastFilter[] optionalBroadcastFilters ) {
		// Requests made through this overload are never cached as the default request.
		fetchBroadcasts( channels, startTime, endTime, false, optionalBroadcastFilters, fetchAllDetails, requestID );
	}
	
	public void fetchBroadcasts( Channel[] channels, BroadcastFilter[] optionalFilters, boolean fetchAllDetails, int requestID, boolean cacheAsDefaultRequest, TimeSpan ... requestedTimespans ) {
		//First check if we have to do one call because of adjacent timestamps
		if( ! CacheManager.getDefaultInstance( context ).getTimeSpanStrategy().isAdjacentTimeSpan( requestedTimespans ) ) {
			throw new InvalidParameterException( "Currently only adjacent timespans can be requested" );
		}
		
		fetchBroadcasts( channels, new Date( requestedTimespans[0].getStartTime() ), new Date( requestedTimespans[requestedTimespans.length - 1].getEndTime() ), cacheAsDefaultRequest, optionalFilters, fetchAllDetails, requestID );		
	}
	
	/**
	 * Sends one EPG request for all given channels over [startTime, endTime]. It flattens the
	 * channels in the response into one list, then adds trailer flags and bulk-inserts the list.
	 * Success or failure is reported to CacheManager under requestID.
	 */
	public void fetchBroadcasts( Channel[] channels, Date startTime, Date endTime, boolean cacheAsDefaultRequest, BroadcastFilter[] optionalBroadcastFilters, boolean fetchAllDetails, final int requestID ) {			
		StringBuilder channelIdsStringBuilder = new StringBuilder();
		// Channel ids 1, 5 and 9 produce "1,5,9" once the trailing comma is removed below. An
		// empty array gives an empty string.
		for( Channel channel : channels ) {
			channelIdsStringBuilder.append( channel.getChannelId() ).append( ',' );
		}
		
		//Remove last comma
		if( channelIdsStringBuilder.length() > 0 ) {
			channelIdsStringBuilder.deleteCharAt( channelIdsStringBuilder.length() - 1 );
		}
		
		final CallConfigBroadcasts callConfig = new CallConfigBroadcasts( channelIdsStringBuilder.toString(), startTime, endTime, cacheAsDefaultRequest, optionalBroadcastFilters, fetchAllDetails );
		
		// The check runs after the channel string is built. The message includes the array
		// reference and both times.
		if( startTime == null || endTime == null ) {
			throw new IllegalArgumentException( "Start and end time have to be specified " + channels + " / " + startTime + " / " + endTime );
		}
		
		StringBuilder filterQuery = new StringBuilder();
		// Two filters produce "?q1&q2": the question mark goes first, each query part is followed
		// by an ampersand, and the last ampersand is then deleted. An empty array adds nothing.
		if( optionalBroadcastFilters != null && optionalBroadcastFilters.length > 0 ) {
			filterQuery.append( SEPARATOR_QUESTION_MARK );
			for( BroadcastFilter filter : optionalBroadcastFilters ) {				
				filterQuery.append( BroadcastFilterToAPIQueryConverter.getQueryString( filter ) ).append( SEPARATOR_AMPERSAND );
			}
			
			//Delete last character
			filterQuery.deleteCharAt( filterQuery.length() - 1);
		}
		
		apiServiceEPG.getResultBroadcasts(
	        !fetchAllDetails && optionalBroadcastFilters != null ? filterQuery.toString() : "id,channelId,imdbId,title,originalTitle,subTitle,airTime,airTimeEnd,position,genreId,genreName,categoryName,highlightCategory,isNew,isLive,movieStarValue",
	        channelIdsStringBuilder.toString(),
	        requestFormat.format( startTime ),
	        requestFormat.format( endTime ),
	        new retrofit.Callback< ResultBroadcasts >() {

	            @Override
	            public void success(ResultBroadcasts resultBroadcasts, Response response) {
	                // A null body or a response without channels is reported as a network error.
	                // No rows are written in that case.
	                if( resultBroadcasts != null && resultBroadcasts.getChannels() != null && resultBroadcasts.getChannels().size() > 0 ) {


                        final ArrayList<Broadcast> broadcasts = new ArrayList<Broadcast>();
                        // add the broadcasts for each channel to arraylist..
                        for(int i=0; i < resultBroadcasts.getChannels().size();i++){
                            for(int v=0; v < resultBroadcasts.getChannels().get(i).getBroadcasts().length;v++){
                                broadcasts.add(resultBroadcasts
                                                .getChannels().get(i).getBroadcasts()[v]
                                );
                            }
                        }

                        // The start time selects the day whose trailer ids are loaded. The
                        // callback may run immediately when that day is skipped, or later from the
                        // IsNotTv response.
                        loadAndMergeIsNotTvDataForDate( broadcasts, startTime.getTime(), new Callback.IsNotTVSynchronized() {
                            @Override
                            public void onIsNotTVSynchronized(List<String> trailerIdList, ArrayList<Broadcast> broadcastFromIsNotTv) {
                                // Both flags start as true, so a null list or an empty broadcast
                                // list ends in the error branch below.
                                boolean setOfFailed = true;
                                boolean insertFailed = true;
                                if( broadcastFromIsNotTv != null ) {
                                    List<ContentValues> cvList = new ArrayList< ContentValues>();

                                    // A null or empty trailer list skips the matching. The
                                    // broadcasts are still inserted, only without trailer flags.
                                    boolean hasTrailerIdList = trailerIdList != null && trailerIdList.size() > 0;
                                    int broadcastCount = 0;
                                    for( Broadcast bc : broadcasts ) {
                                        // An IMDb id of "-1" is treated as no id and never
                                        // matched. The first equal trailer id sets the flag and
                                        // stops the inner loop.
                                        if( hasTrailerIdList && bc.getImdbId() != null && !bc.getImdbId().equals( "-1" ) ) {
                                            for( String imdbId : trailerIdList ) {
                                                if( imdbId.equals( bc.getImdbId() ) ) {
                                                    bc.setHasTrailer(true);
                                                    break;
                                                }
                                            }
                                        }
                                        cvList.add(bc.getContentValues());
                                        broadcastCount++;
                                    }

                                    // check how many broadcast objects were received
                                    if(broadcastCount>0 && cvList.size()>0){

                                        ContentValues[] content = new ContentValues[ cvList.size() ];
                                        cvList.toArray( content );
                                        try {

                                            //bulkInsert saves the ContentValues array in the database
                                            int updated = context.getContentResolver().bulkInsert(
                                                    Contract.Broadcasts.contentBroadcastUri,
                                                    content
                                            );
                                            // Counts as a success only if the provider reports
                                            // that every row was stored. For example, 38 of 40
                                            // rows leaves both flags true and triggers the error
                                            // report.
                                            if ( updated != content.length ) {
                                                insertFailed = true;
                                                if( content.length == 0 ) {
                                                    insertFailed = true;
                                                }
                                                setOfFailed = true;
                                            }
                                            else {
                                                insertFailed = false;
                                                setOfFailed = false;
                                            }
                                        }
                                        catch(IllegalArgumentException iae){
                                            setOfFailed = false;
                                            insertFailed = false;
                                        }
                                    }
                                }

                                // Records the channels, range and detail level as fetched under
                                // requestID, so later cache checks such as isBroadcastsFetched can
                                // rely on it.
                                if( insertFailed == false && setOfFailed == false ) {
                                    CacheManager.getDefaultInstance( context ).registerBroadcastsFetched( channels, startTime.getTime(), endTime.getTime(), fetchAllDetails, requestID );
                                }
                                else {
                                    // The error text comes from the short network error resource,
                                    // or is empty when there is no context.
                                    CacheManager.getDefaultInstance( context ).notifyErrorBroadcastFetchError( new TVMovieNetworkError( context != null ? context.getResources().getString( R.string.error_network_short) : "" ), requestID );
                                }
                            }

                            @Override
                            public void onError(ErrorCallback.Error error) {
                                // The trailer callback's error path reports the same network error
                                // as the other failures.
                                CacheManager.getDefaultInstance( context ).notifyErrorBroadcastFetchError( new TVMovieNetworkError( context != null ? context.getResources().getString( R.string.error_network_short) : "" ), requestID );
                            }
                        });
	                }
	                else {
	                	CacheManager.getDefaultInstance( context ).notifyErrorBroadcastFetchError( new TVMovieNetworkError( context != null ? context.getResources().getString( R.string.error_network_short) : "" ), requestID );
	                }
	            }
	
	            @Override
	            public void failure( RetrofitError retrofitError) {
	            	CacheManager.getDefaultInstance( context ).notifyErrorBroadcastFetchError( new TVMovieNetworkError( context != null ? context.getResources().getString( R.string.error_network_short) : "" ), requestID );
	            }
	        }
	    );
	}
		
	/**
	 * Loads the detail fields of one broadcast and writes them into its existing row. Success is
	 * reported through registerBroadcastDetailsFetched; an update that does not hit exactly one
	 * row goes through onError.
	 */
	public void fetchSingleBroadcast( Broadcast broadcast, final int requestID ) {
		String imageKey = "";
		if( context != null ) {
			// Asks for both a landscape and a portrait image path, and each key adds one field
			// selector.
			imageKey = getImageKeyForCallToEPG( "images.filepath.", Filepath.IMAGE_PRESET_PHONE_LANDSCAPE )
	            .concat( getImageKeyForCallToEPG( "images.filepath.", Filepath.IMAGE_PRESET_PHONE ) );
		}
		
		// The narrow field set matches the full set except that it lacks airTimeEnd. It is used
		// for broadcasts whose position is "-1".
		String narrowFields = "id,title,text,leadText,isHd,is16To9,isNew,isLive,movieStarValue,isDolbyDigital,isYouthProtected,ageRating,"
            + "productionYear,"
            + "countryOfProduction,"
            + "showviewNumber,"
            + "conclusion,"	
            + "contentId,"
            + "season,"
            + "episode,"
            + "broadcastRepeat,"
            + "weblink,"
            + "persons,"
            + "ratings,"
            + "isLastEpisode";
		String fullFields = "id,title,text,leadText,isHd,is16To9,isNew,isLive,movieStarValue,isDolbyDigital,isYouthProtected,ageRating,"
            + "productionYear,"
            + "countryOfProduction,"
            + "showviewNumber,"
            + "conclusion,"	
            + "contentId,"
            + "season,"
            + "episode,"
            + "broadcastRepeat,"
            + "weblink,"
            + "persons,"
            + "ratings,"
            + "isLastEpisode,"
            + "airTimeEnd";
		
		apiServiceEPG.getResultSingleBroadcast(
            "" + broadcast.getId(),
		    (!broadcast.getPosition().equals("-1") ? fullFields : narrowFields) + imageKey,
	        new retrofit.Callback<ResultSingleBroadcast>() {
				
				@Override
				public void success(ResultSingleBroadcast resultSingleBroadcast, Response response) {
					ContentResolver cr = context.getContentResolver();
					// Merges the response into the known broadcast. The flag passed matches the
					// field set chosen above, so the merge handles the fields that were actually
					// requested.
					ContentValues cv = resultSingleBroadcast.mergeContentValuesFromSingleBroadcast( broadcast, !broadcast.getPosition().equals("-1") );
					String selection = "_id = ?";
					// The row is selected by the id the server returned, which is expected to
					// equal the requested id.
					int updated = cr.update(Contract.Broadcasts.contentBroadcastUri, cv, selection, new String[]{Long.toString(resultSingleBroadcast.getId())});					
					
					// Exactly one updated row means the broadcast exists locally. Zero rows means
					// it was never inserted or has been deleted.
					if (updated == 1){
						CacheManager.getDefaultInstance(context).registerBroadcastDetailsFetched( resultSingleBroadcast.getId(), requestID );
					}
					else {
						onError("Error persisting broadcast", requestID );
					}
					
				}
				
				@Override
				public void failure(RetrofitError retrofitError) {
					onError( context != null ? context.getResources().getString( R.string.error_network_short) : "", requestID );
				}
			}
		);		
	}
	
	/**
	 * Fetches user voting
	 * @param votingKey The key of the voting to fetch
	 * @param requestID The request ID
	 * @param callback
	 */
	public void fetchUserVoting( String votingKey, final int requestID, final Callback.UserVotingCallback callback ) {
		// Passes the voting result to the callback unchanged. A failure becomes an Exception
		// carrying the short network error text.
		apiServiceRatings.getResultVoting( votingKey, new retrofit.Callback< ResultVoting >() {

			@Override
			public void success(ResultVoting resultVoting,
					Response response) {
				if (callback != null) {
					callback.onUserVotingReceived(resultVoting, requestID);
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				if (callback != null) {
					callback.onError(
						new Exception( context != null ? context.getResources().getString( R.string.error_network_short ) : "" ),
						requestID
					);
				}
			}
		});
	}
	
	
	/**
	 * Fetches the Hot7 broadcasts with list fields plus season, episode and preview image paths.
	 * The list is handed to the callback and not stored in the database.
	 */
	public void fetchHot7( final int requestID, final Hot7Utils.FetchCallback callback ) {
		String imageKey = "";
		if( context != null ) {
			imageKey = getImageKeyForCallToEPG( "previewImage.filepath.", Filepath.IMAGE_PRESET_PHONE_LANDSCAPE )
	            .concat( getImageKeyForCallToEPG( "previewImage.filepath.", Filepath.IMAGE_PRESET_PHONE ) );
		}
		
		apiServiceEPG.getResultHot7(
            "id,channelId,imdbId,title,originalTitle,subTitle,airTime,airTimeEnd,position,genreId,genreName,categoryName,highlightCategory,isNew,isLive,movieStarValue"
                    + ",isLastEpisode,season,episode".concat( imageKey ),
	        new retrofit.Callback< ResultHot7 >() {
	
	            @Override
	            public void success(ResultHot7 resultHot7, Response response) {
	            	
	            	// A null body or an empty broadcast list goes to the error branch with "No
	            	// Result!".
	            	if( callback != null && resultHot7 != null && resultHot7.getBroadcasts().size() > 0 ) {
	            		callback.onBroadcastsFetched( resultHot7.getBroadcasts() );
	            	}
	            	else {
	            		callback.onError(new Exception("No Result!"), requestID);
	            	}
	            }
	
	            @Override
	            public void failure( RetrofitError retrofitError ) {
	            	// Failures go both to the caller and to CacheManager through onError, under
	            	// the same requestID.
	            	callback.onError( new Exception( context != null ? context.getResources().getString( R.string.error_network_short) : "" ), requestID );
	            	onError( retrofitError.getMessage(), requestID );
	            }
	        }
	    );
		
	}
	
	/**
	 * Searches all known channels for the text, marks results that match stored favourites, hands
	 * the list to the callback and stores it in the database.
	 */
	public void fetchSearch( String searchString, final int requestID, final Callback.BroadcastCallback callback ) {
		
		if (searchString != null) {
			// Each ampersand is replaced by the word "und" before sending; for example, "Tom &
			// Jerry" becomes "Tom und Jerry". A null search string becomes empty.
			searchString = searchString.replaceAll("&", "und");
		} else {
			searchString = "";
		}
		
		// Liste der User Channels holen
		List<Channel> channelList = ChannelManager.getDefaultInstance()
				.getChannelList();

		if (channelList != null) {
			String channels = "";
			// Joins the ids with commas and no trailing comma. For example, three channels give
			// "1,5,9".
			for (int i = 0; i < channelList.size(); i++) {
				channels += channelList.get(i).getChannelId();
				if (i < channelList.size() - 1) {
					channels += ",";
				}
			}
			// Requests page 1 with TVM_SEARCH_RESULTSPERPAGE results.
			apiServiceEPG.getResultSearch(
							"id,channelId,imdbId,title,originalTitle,subTitle,"
                                    + "airTime,airTimeEnd,position,genreId,genreName,"
                                    + "categoryName,highlightCategory,"
                                    + "isNew,isLive,"
                                    + "movieStarValue,"
                                    + "isHd,"
                                    + "is16To9,"
                                    + "isLastEpisode".concat(""),
							searchString, 1, TVM_SEARCH_RESULTSPERPAGE, channels,
							new retrofit.Callback<ResultSearch>() {

								@Override
								public void success(ResultSearch resultSearch,
										Response response) {

									// The search results event is tracked before the body is
									// checked, so a null result is counted as well.
									TrackingHelper.getInstance(context)
											.trackEvent(
													TvMovieTrackingUtils.TRACK_EVENT_TYPE_SEARCH_RESULTS);

									if (callback != null
											&& resultSearch != null
											&& resultSearch.getResults() != null) {
										BroadcastHelper bch = new BroadcastHelper();
										// loadInBackground runs the favourites query synchronously
										// on the thread that runs this callback.
										Cursor cursor = bch
												.getFavoriteBroadcasts(context)
												.loadInBackground();

										if (cursor != null
												&& cursor.getCount() > 0) {

											List<Broadcast> list = resultSearch
													.getResults();
											// The cursor starts before its first row, so the loop
											// visits every favourite once.
											while (cursor.moveToNext()) {
												Broadcast broadcast = new Broadcast(
														cursor);
												for (Broadcast bcast : list) {
													// Each favourite is compared with each result by id.
													// A match copies the favourite flag and the series
													// id onto the search result.
													if (broadcast.getId() == bcast
															.getId()) {
														bcast.setFavorite(true);
														bcast.setFavoriteSeriesId(broadcast
																.getFavoriteSeriesId());
													}
												}
											}
											callback.onBroadcastsReceived(list,
													requestID);
										} else {
											callback.onBroadcastsReceived(
													resultSearch.getResults(),
													requestID);
										}
										// The cursor is closed after the callback. The callback
										// gets its own list and does not use the cursor.
										if (cursor != null) {
											cursor.close();
										}
										// Results are stored after the callback, so the receiver
										// already has the list before the rows are written.
										insertSearchResultBroadcastsInDb(resultSearch
												.getResults());
									} else {
										callback.onError(new Exception(
												"No Result!"), requestID);
									}

								}

								@Override
								public void failure(RetrofitError retrofitError) {
									callback.onError(
											new Exception(
													context != null ? context
															.getResources()
															.getString(
																	R.string.error_network_short)
															: ""),
											requestID);
									onError(retrofitError.getMessage(),
											requestID);
								}
							});
		} else {
			// Reached when ChannelManager has no channel list. No request is sent.
			callback.onError(new Exception("No User Channels found!"),
					requestID);
		}

	}
	
	/**
	 * Loads one page of series broadcasts for the id within a date/time window, stores them, then
	 * passes them to the callback.
	 */
	public void fetchSeriesRequest( String imdb, int page, Date timeStart, Date timeEnd, final int requestID, final Callback.BroadcastCallback callback ) {

		// The date part comes from timeStart and the time part from timeEnd. The api_date_format
		// resource combines the two into one interval string.
		SimpleDateFormat format = new SimpleDateFormat( context.getString(R.string.api_date_format_date ) );
		String dateString = format.format(timeStart);
		
		format = new SimpleDateFormat( context.getString( R.string.api_date_format_time) );
		String timeString = format.format(timeEnd);
		
					
		// Ampersands are replaced with "und", as in fetchSearch. A null id would throw here.
		imdb = imdb.replaceAll("&", "und");
		String dateTimeInterval = context.getString(R.string.api_date_format, dateString, timeString );
		
		apiServiceEPG.getResultSeries(imdb,	page, dateTimeInterval,
				new retrofit.Callback<ResultSearch>() {

					@Override
					public void success(ResultSearch resultSearch,
							Response response) {
						
						if( callback != null && resultSearch != null && resultSearch.getResults() != null ) {
							
							// Results are inserted before the callback runs, so the receiver can
							// already query them from the provider.
							insertSearchResultBroadcastsInDb(resultSearch.getResults());
							
		            		callback.onBroadcastsReceived( resultSearch.getResults(), requestID );
		            	}
		            	else {
		            		callback.onError(new Exception("No fetchSeriesRequest: Result!"), requestID);
		            	}
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						callback.onError(new Exception( context != null ? context.getResources().getString( R.string.error_network_short ) : "" ), requestID );
		            	onError( retrofitError.getMessage(), requestID );
					}
				});
	}
	
	/**
	 * Bulk-inserts the broadcasts into the broadcast table. An empty list skips the provider call,
	 * and the inserted count is not checked.
	 */
	private void insertSearchResultBroadcastsInDb(List<Broadcast> results) {
		List< ContentValues > cvList = new ArrayList< ContentValues>();
		
		for( Broadcast bc : results ) {					
			cvList.add(bc.getContentValues());
		}
		
		if (cvList.size() > 0) {
			ContentValues[] content = new ContentValues[cvList.size()];
			cvList.toArray(content);
			// An IllegalArgumentException from the provider is caught and dropped, so callers go
			// on as if the rows were stored.
			try {

				// bulkInsert saves the
				// ContentValues array in
				// the database
				context.getContentResolver().bulkInsert(
						Contract.Broadcasts.contentBroadcastUri,
						content);
				
			} catch (IllegalArgumentException iae) {

			}
		}			
	}	
	
	/**
	 * Fetches highlight broadcasts for today through 14 days ahead, writes them to the daily tip
	 * table and signals the callback.
	 */
	public void fetchDailyTipRequest( final int requestID, final Callback.DailyTippsFetchedCallback callback ) {
		
		SimpleDateFormat format1 = new SimpleDateFormat( context.getString(R.string.api_date_format_date ) );
		Date todayDate = new Date(); 
		
		GregorianCalendar greg = new GregorianCalendar();
		greg.setTime(todayDate);
        // The end date is 14 calendar days after today. Both dates are formatted as dates only,
        // without a time part.
        greg.add (Calendar.DATE ,14);
		
		String curDate = format1.format(todayDate);
		String nexDate = format1.format(greg.getTime());
		
		
		apiServiceEPG.getResultHighlights(
		        curDate,
		        nexDate,
		        "id,channelId,title,airTime,highlightCategory",
		        new retrofit.Callback<ResultHighlights>() {

		            @Override
		            public void success(ResultHighlights resultHighlights, Response response) {
		            	
		            	if( callback != null && resultHighlights != null && resultHighlights.getCategories() != null ) {
		            		
		            		List< ContentValues > cvList = new ArrayList< ContentValues>();
		            		int broadcastCount = 0;
		        			// Flattens every category's broadcasts into one row list, in category
		        			// order.
		        			for( int i = 0; i < resultHighlights.getCategories().size(); i++ ) {
		        				for( int v = 0; v < resultHighlights.getCategories().get(i).getBroadcasts().length; v++ ) {
		        					Broadcast broadcast = resultHighlights.getCategories().get(i).getBroadcasts()[v];
		        					
		        					ContentValues cv = broadcast.getContentValues();
		        			        cvList.add( cv );
		        			        
		        			        broadcastCount++;
		        				}
		        			}
		        			
		        			// Both flags start as false, so categories that contain no broadcasts
		        			// still end in onDailyTipsFetched.
		        			boolean insertFailed = false;
		        			boolean setOfFailed = false;
		        			if( broadcastCount > 0 && cvList.size() > 0 ) {
		        				
		        				ContentValues[] content = new ContentValues[ cvList.size() ];
		        				cvList.toArray( content );
		        				
		
		        				try {
		        	        		
		        	        		//bulkInsert saves the ContentValues array in the database
		        					int updated = context.getContentResolver().bulkInsert(
		        	        			Contract.Broadcasts.contentDailyTipUri,
			                        content
		        	        		);
		        					
		        	        		// The callback gets an error if the provider stores fewer rows
		        	        		// than were sent.
		        	        		if ( updated != content.length ) {
		        	        			insertFailed = true;
		        	        			if( content.length == 0 ) {
		        	            			insertFailed = true;
		        	            		}
		        	        			
		        	        			setOfFailed = true;
		        	        		}
		        	        		else {
		        	        			insertFailed = false;
		        	        			setOfFailed = false;
		        	        		}
		        	        	}
		        	        	catch( IllegalArgumentException iae ) {
		        	        		setOfFailed = false;
		        	        		insertFailed = false;
		        	        	}
		        				
		        				
		        			}
		        			

		        			if( insertFailed == false && setOfFailed == false ) {
		                    	callback.onDailyTipsFetched();
		            		}
		            		else {
		            			callback.onError("No fetchDailyTipsRequest: Result!");
		            		}
		            		
		        			
		            	}
		            	else {
		            		// Reached when the body or its category list is null, or when no
		            		// callback was given.
		            		callback.onError("No fetchSeriesRequest: Result!");
		            	}       
		            	
		            	
		            }

		            @Override
		            public void failure( RetrofitError retrofitError) {
		            	// Failures go to the callback and, through onError, to CacheManager under
		            	// requestID.
		            	callback.onError( context != null ? context.getResources().getString( R.string.error_network_short) : "" );
		            	onError( retrofitError.getMessage(), requestID );
		            }

		        }
		    );
		
	}
	
	/**
	 * Sends the code with the platform value "android". An accepted code with a positive duration
	 * returns that duration; every other answer returns an error enum. If callback is null,
	 * nothing is reported and no retry is made.
	 */
	public void fetchPromocodeResponse( final String promocode, final int errorCounter, final Callback.PromocodeFetchedCallback callback ) {
		
		apiServiceMoses.getResultPromocode( promocode,
		        "android",
		        new retrofit.Callback<ResultPromocode>() {

		            @Override
		            public void success(ResultPromocode resultPromocode, Response response) {
		            	
		            	if( callback != null ) {
		            		
		            		if( resultPromocode != null ) {
		            			
		            			// An accepted code with a duration of 0 or less is reported as
		            			// NOT_VALIDE_DATA.
		            			if( resultPromocode.isCodeAccepted() && resultPromocode.getDuration() > 0 ) {
		            				callback.onPromocodeFetched( resultPromocode.getDuration() );
		            			}
		            			else {
		            				callback.onError( ErrorCallback.Error.NOT_VALIDE_DATA );
		            			}
		            		}
		            		else {
		            			callback.onError( ErrorCallback.Error.UNKNOWN );
		            		}		
		            	}            	            	
		            }

		            @Override
		            public void failure( RetrofitError retrofitError ) {
		            	if( callback != null ) {
		            		
		            		// I/O failures such as timeouts are retried while errorCounter is
		            		// below 5. Starting from 0, that makes up to six attempts (counters 0
		            		// to 5) before NO_CONNECTION.
		            		if( retrofitError.getCause() instanceof IOException ) {

		            			if( errorCounter < 5 ) {
		            				fetchPromocodeResponse( promocode, errorCounter + 1, callback );
		            			}
		            			else {
		            				callback.onError( ErrorCallback.Error.NO_CONNECTION );
		            			}

		            		} else if( retrofitError.getCause() instanceof ConversionException || retrofitError.getCause() instanceof JsonSyntaxException || retrofitError.getCause() instanceof IllegalStateException ) {
		            			callback.onError( ErrorCallback.Error.WRONG_REQUEST_DATA );
		            		}
		            		else {
		            			callback.onError( ErrorCallback.Error.UNKNOWN );
		            		}
		            	}
		            }
		        }
		    );
		
	}
	
	public void fetchCampaign( String cid, final int width, final int height, final Callback.CampaignFetchedCallback callback ) {
		// Swaps the argument order to match the worker overload, which takes height before width,
		// and starts the retry counter at 0.
		fetchCampaign( cid, height, width, 0, callback );
		
	}
	
	/**
	 * Loads the campaign for the given id and size. I/O failures are retried while errorCounter is
	 * below 3, which makes up to four attempts.
	 */
	public void fetchCampaign( final String cid, final int height, final int width, final int errorCounter, final Callback.CampaignFetchedCallback callback ) {
		
		apiServiceMoses.getResultCampaign( cid,
	        height,
	        width,
	        new retrofit.Callback<ResultCampaign>() {

	            @Override
	            public void success(ResultCampaign resultCampaign, Response response) {
	            	
	            	if( callback != null ) {
	            		
	            		// A body without a campaign wrapper is reported as UNKNOWN.
	            		if( resultCampaign != null && resultCampaign.getCampaignWrapper() != null ) {
	            			callback.onCampaignFetched( resultCampaign.getCampaignWrapper() );
	            		}
	            		else {
	            			callback.onError( ErrorCallback.Error.UNKNOWN );
	            		}		
	            	}            	            	
	            }

	            @Override
	            public void failure( RetrofitError retrofitError ) {
	            	if( callback != null ) {
	            		
	            		if( retrofitError.getCause() instanceof IOException ) {

                    		 if( errorCounter < 3 ) {
                    			 fetchCampaign( cid, height, width, errorCounter + 1, callback );
                    		 }
                    		 else {
                    			 callback.onError( ErrorCallback.Error.NO_CONNECTION );
                    		 }

            			} else if( retrofitError.getCause() instanceof ConversionException || retrofitError.getCause() instanceof JsonSyntaxException || retrofitError.getCause() instanceof IllegalStateException ) {
            				callback.onError( ErrorCallback.Error.WRONG_REQUEST_DATA );
            			}
            			else {
            				callback.onError( ErrorCallback.Error.UNKNOWN );
            			}
	            	}
	            }
	        }
	    );
		
	}
	
	/**
	 * Returns false if an equal config is already stored. Otherwise it stores the new config and
	 * returns true. Equality depends on CallConfigBroadcasts.equals.
	 */
	private boolean checkCallConfigStorage( CallConfigBroadcasts checkObject ) {
		if( callConfigStorage.size() != 0 ) {
			for( CallConfigBroadcasts callConfig : callConfigStorage ) {
				if( callConfig.equals( checkObject ) ) {
					return false;
				}
			}
		}
		
		callConfigStorage.add( checkObject );
		return true;
	}
	
	/**
	 * Removes only the first equal entry. Returning straight after the removal ends the iteration,
	 * which would otherwise throw ConcurrentModificationException on the next step.
	 */
	private void removeCallConfigFromStorage( CallConfigBroadcasts removeObject ) {
		for( CallConfigBroadcasts callConfig : callConfigStorage ) {
			if( callConfig.equals( removeObject ) ) {
				callConfigStorage.remove( callConfig );
				return;
			}
		}
	}
	
	public static String getAdSnippetUrl( String hash ) {
		// Puts the hash unchanged into the ad snippet path with %s.
		return String.format( "http://ads.example:8080/moses/advertising/adsnippet/%s", hash );
	}
	
	public void onError( String message, int requestID ) {
		// Wraps the message in an Exception and reports it to CacheManager under requestID. A null
		// message is passed through as is.
		CacheManager.getDefaultInstance( context ).notifyErrorBroadcastFetchError( new Exception(message), requestID );
	}
	
	/**
     * Loads avail imdb ids from the is-not.tv api and passes them together with the given broadcasts to the callback.
     * @param broadcastArrayList list of broadcasts to find imdb ids for
     * @param startTime timestamp of the day to be synchronized
     * @param callback callback that will be called on finishing the synchronization process
     */
    public void loadAndMergeIsNotTvDataForDate( ArrayList<Broadcast> broadcastArrayList, long startTime, final Callback.IsNotTVSynchronized callback ) {
        // A start time of 0 means the current time. Any other value is used as epoch milliseconds.
        long timestamp = 0;
        if( startTime == 0 ) {
            // default timestamp to search trailers is current date
            timestamp = new Date().getTime();
        }
        else {
            timestamp = startTime;
        }
        // Final copies let the anonymous callback pass the same list and date string on. The list
        // passed on is the one the caller supplied.
        final ArrayList<Broadcast> broadcasts = broadcastArrayList;
        // Formats the day with the IsNotTv date pattern in the US locale, so month or day names do
        // not depend on the device language.
        String dateStr = new SimpleDateFormat( context.getString( R.string.api_date_format_isnottv ), Locale.US ).format( Long.valueOf( timestamp ) );
        final String dateString = dateStr;
        // When this Settings check returns true, no request is made. The callback then gets a null
        // trailer list right away, and the caller stores the broadcasts without trailer flags.
        if( !Settings.getInstance( context ).isDateSyncIsNotTVIfNotAdIt( dateStr ) ) {

            isNotTvTimeoutReached = false;
            
	        apiServiceIsNotTv.getAllTrailerImdbIdsForDate( dateStr, new retrofit.Callback< List< String > >() {
				
				@Override
				public void success(List<String> trailerIdList, Response response) {
					// Responses are dropped while isNotTvTimeoutReached is true, so a late answer
					// does not call the callback.
					if( ! isNotTvTimeoutReached ) {
						// A null or empty trailer list passes the date to removeIsNotTvSyncDate,
						// and the callback still receives the empty answer.
						if( trailerIdList == null || trailerIdList.size() == 0 ) {
	                         Settings.getInstance( context ).removeIsNotTvSyncDate( dateString );
	                    }

	                    if( callback != null ) {
	                        callback.onIsNotTVSynchronized( trailerIdList, broadcasts );
	                    }
					}
				}
				
				@Override
				public void failure(RetrofitError retrofitError) {
					if( ! isNotTvTimeoutReached ) {
						// On failure the date is passed to removeIsNotTvSyncDate. The callback
						// gets a null list, so the broadcasts are still inserted.
						Settings.getInstance( context ).removeIsNotTvSyncDate( dateString );

	                    if( callback != null ) {
	                        callback.onIsNotTVSynchronized( null, broadcasts );
	                    }
					}
				}
			});
		}	        
        else {
            if( callback != null ) {
                callback.onIsNotTVSynchronized( null, broadcasts );
            }
        }
    }
    
    /**
     * Fetches imdb ids for broadcasts from is-not.tv only for the upgrade process of database
     *
     * @param oldBroadcasts
     * @param database
     */
    public void fetchImdbIdsForMigration( final ArrayList<Broadcast> oldBroadcasts, final SQLiteDatabase database ) {

        // For a database upgrade: loads only ids and IMDb ids for the default range, copies them
        // onto the old broadcasts, adds trailer flags, and rebuilds the broadcast table from the
        // old rows in one transaction. Network failures are ignored.
        TimeSpan[] defaultTimeSpans = CacheManager.getDefaultInstance(context).getTimeSpanStrategy().getDefaultTimeSpans();
        Date start = new Date( defaultTimeSpans[0].getStartTime() );
        Date end = new Date( defaultTimeSpans[defaultTimeSpans.length - 1].getEndTime() );
        // Channel ids are read from shared preferences through ChannelManager, not from the live
        // channel list.
        ArrayList<String> userIds = ChannelManager.getDefaultInstance().getUserChannelsFromSharedPreferencesForMigration(context);

        StringBuilder channelIds = new StringBuilder();

        if( userIds != null && userIds.size() > 0 ) {
            for(String item : userIds)
         {
             channelIds.append(item).append(',');

         }
        // The trailing comma is removed only when ids exist. Without ids the channel argument is
        // an empty string.
        channelIds.deleteCharAt( channelIds.length() - 1 );
        }

        final ArrayList<Broadcast> broadcasts = new ArrayList<Broadcast>();
        // Fetch the imdb ids of the broadcasts in the default timespan
        apiServiceEPG.getResultBroadcasts("id,imdbId",
                channelIds.toString(),
                requestFormat.format(start),
                 requestFormat.format(end),
                new retrofit.Callback<ResultBroadcasts>() {

                    @Override
                    public void success(ResultBroadcasts resultBroadcasts, Response response) {

                        if( resultBroadcasts != null && resultBroadcasts.getChannels() != null && resultBroadcasts.getChannels().size() > 0 ) {
                            // add the broadcasts for each channel to arraylist..
                            for (int i = 0; i < resultBroadcasts.getChannels().size(); i++) {
                                for (int v = 0; v < resultBroadcasts.getChannels().get(i).getBroadcasts().length; v++) {
                                    Broadcast bcast = resultBroadcasts.getChannels().get(i).getBroadcasts()[v];
                                    broadcasts.add(bcast);
                                }
                            }


                            loadAndMigrateIsNotTv( oldBroadcasts, broadcasts, database, new Callback.IsNotTVMigrated() {


                                @Override
                                public void onIsNotTVMigrated(List<String> trailerIdList, ArrayList<Broadcast> broadcastFromIsNotTv, ArrayList<Broadcast> broadcastFromAPI, SQLiteDatabase database) {
                                    if( broadcastFromIsNotTv == null ) {

                                        return;
                                    }

                                    if( broadcastFromIsNotTv != null ) {
                                        List<ContentValues> cvList = new ArrayList< ContentValues>();

                                        boolean hasTrailerIdList = trailerIdList != null && trailerIdList.size() > 0;
                                        int broadcastCount = 0;
                                        for( Broadcast bc : broadcastFromIsNotTv ) {

                                            // Each old broadcast takes the IMDb id of the API
                                            // broadcast with the same id. If several match, the
                                            // last one wins; with no match the old id stays.
                                            for(Broadcast bcAPI : broadcastFromAPI){
                                                if(bcAPI.getId() == bc.getId()){
                                                    bc.setImdbId(bcAPI.getImdbId());
                                                }
                                            }

                                            // Uses the same trailer rule as fetchBroadcasts: a
                                            // non-null id other than "-1" that appears in the
                                            // trailer list sets hasTrailer.
                                            if( hasTrailerIdList && bc.getImdbId() != null && !bc.getImdbId().equals( "-1" ) ) {
                                                for( String imdbId : trailerIdList ) {
                                                    if( imdbId.equals( bc.getImdbId() ) ) {
                                                        bc.setHasTrailer(true);
                                                        break;
                                                    }
                                                }
                                            }
                                            cvList.add( bc.getContentValues());
                                            broadcastCount++;
                                        }
                                        // The table is dropped and created again before the insert
                                        // check, so an empty old list leaves an empty broadcasts
                                        // table.
                                        database.execSQL("DROP TABLE IF EXISTS broadcasts");
                                        // Creates Broadcast Table
                                        database.execSQL(BroadcastTable.BROADCASTS_DATABASE_CREATE);

                                        // check how many broadcast objects were received
                                        if(broadcastCount>0 && cvList.size()>0){


                                            if(broadcastCount > 0 && cvList.size() > 0){
                                                {
                                                    // One compiled insert statement is reused for every
                                                    // row. clearBindings stops values from one row
                                                    // leaking into the next.
                                                    final SQLiteStatement insertStatement = BroadcastTable.getBulkInsertStatement(database);
                                                    // All inserts run in one transaction. If any insert
                                                    // throws, setTransactionSuccessful is skipped and
                                                    // endTransaction rolls the rows back, and the
                                                    // statement is closed in either case.
                                                    database.beginTransaction();
                                                    try {
                                                        for (ContentValues model : cvList) {
                                                            insertStatement.clearBindings();
                                                            // Passed to bindToStatement, which receives every
                                                            // ContentValues row with this same setting.
                                                            final boolean includeNulls = true;
                                                            BroadcastTable.bindToStatement(insertStatement, model, includeNulls);
                                                            insertStatement.execute();
                                                        }

                                                        database.setTransactionSuccessful();

                                                    }
                                                    finally {
                                                        database.endTransaction();
                                                        insertStatement.close();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(ErrorCallback.Error error) {
                                }
                            });
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }

                }

        );

    }
    
    /**
     * Requests trailer ids for today's date, without the Settings check that
     * loadAndMergeIsNotTvDataForDate makes. The old and updated lists and the database are passed
     * through to the callback unchanged.
     */
    private void loadAndMigrateIsNotTv( final ArrayList<Broadcast> oldBroadcasts, final ArrayList<Broadcast> updatedBroadcasts, final SQLiteDatabase db, final Callback.IsNotTVMigrated callback ) {
        long timestamp = 0;

            // default timestamp to search trailers is current date
            timestamp = new Date().getTime();
            // Uses the same date pattern and US locale as loadAndMergeIsNotTvDataForDate.
            String dateStr = new SimpleDateFormat( context.getString( R.string.api_date_format_isnottv ), Locale.US ).format( Long.valueOf( timestamp ) );
            final String dateString = dateStr;


            	apiServiceIsNotTv.getAllTrailerImdbIdsForDate( dateStr, new retrofit.Callback< List< String > >() {

                    @Override
                    public void success(List<String> trailerIdList, Response response) {
                        // A null or empty answer passes the date to removeIsNotTvSyncDate, as in
                        // the regular sync path.
                        if( trailerIdList == null || trailerIdList.size() == 0 ) {
                            Settings.getInstance( context ).removeIsNotTvSyncDate( dateString );
                        }

                        if( callback != null ) {
                            callback.onIsNotTVMigrated( trailerIdList, oldBroadcasts,updatedBroadcasts, db  );
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // On failure the callback gets a null trailer list together with both
                        // broadcast lists.
                        Settings.getInstance( context ).removeIsNotTvSyncDate( dateString );

                        if( callback != null ) {
                            callback.onIsNotTVMigrated( null, oldBroadcasts,updatedBroadcasts, db  );
                        }
                    }
                });
            }
    
	
	/**
	 * Asks the IsNotTv service whether one IMDb id has a trailer and passes the value of getExist
	 * to the callback. Failures are reported with request id 0.
	 */
	public void checkBroadcastForTrailer( String imdbId, final Callback.IsNotTVSingleChecked callback ) {
		apiServiceIsNotTv.checkSpecificImdbIdForTrailer( imdbId, new retrofit.Callback< ResultTrailerSingle >() {

			@Override
			public void success(ResultTrailerSingle resultTrailer,
					Response response) {
				if (callback != null) {
					callback.onIsNotTVSingleChecked(resultTrailer.getExist());
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				if (callback != null) {
					callback.onError(new Exception(context != null ? context
							.getResources().getString(
									R.string.error_network_short) : ""), 0);
				}
			}
		});
	} 
}
