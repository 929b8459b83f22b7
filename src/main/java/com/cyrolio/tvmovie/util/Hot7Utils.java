/*
 * Fetches the "Hot 7" broadcast list through the REST client, keeps it in static fields for five
 * minutes, and renders single broadcasts either into list cells or into RemoteViews. fetchHot7
 * serves the cached list while the timeout holds and otherwise requests a new one. After a
 * successful non-widget fetch it starts a trailer check that walks the cached list one broadcast
 * at a time, each answer triggering the next request. getBroadcastView fills a view holder or a
 * RemoteViews through shared setText and setImageBitmap helpers, and loadImage stores downloaded
 * bitmaps in the caller's imageCache array by position. All of this state is static, so every
 * caller shares the same cache, timestamp and sync counter.
 */
package com.cyrolio.tvmovie.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.adapter.Hot7ArrayAdapter;
import com.cyrolio.tvmovie.data.Callback;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.rest.RestClient;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.Filepath;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Hot7Utils {
  private static final String TAG = Hot7Utils.class.getName();
  /**
   * wait a time: until the timeout is over the cached broadcasts are returned instead of a new request to the server 
   */
  private static final long PREVENT_FETCH_TIMEOUT_HOT_7 = 300000;// 5 minutes in milliseconds 60000*5=300000
  
  /* -------------------- VARIABLES -------------------- */
  private static int globalRequestID = 67000;
  /** time of the last successful fetch from the server */
	private static long hot7fetchedTimestamp;
	/** cached broadcast hot7 objects due to waiting-timeout */
	private static ArrayList<Broadcast> broadcastsCached;

	/* counter for sync-im-bildschirm-check */
	private static int countSyncIsNotTv;
	private static int completeCount;
	/** identifies the current sync chain; answers of an older chain are ignored */
	private static int syncGeneration;
  
  /* -------------------- METHODS -------------------- */
	public static void fetchHot7(final Context context, final FetchCallback callback, final boolean isWidget) {
	  // Request ids count up from 67000, so the first fetch uses 67001, the next 67002, and so on.
	  final int requestID = generateRequestID();
	  
	  // Example: a fetch stored at 1,000,000 ms keeps the cache valid until 1,300,000 ms; a call
	  // at 1,200,000 is served from memory.
	  final long currentTimeoutOfFetch = hot7fetchedTimestamp + PREVENT_FETCH_TIMEOUT_HOT_7;
	  // initial fetching or time-over
		if (hot7fetchedTimestamp == 0 || currentTimeoutOfFetch < new Date().getTime() || broadcastsCached == null) {
		  
		  // A request is made on the first call (timestamp still 0), after the five minutes have
		  // passed, or whenever no cached list exists.
		  RestClient
		  .getDefaultInstance(context)
		  .fetchHot7(requestID, new FetchCallback() {
        @Override
        public void onBroadcastsFetched(ArrayList<Broadcast> broadcastsResult) {
          // The result is copied into a new list, so changes the REST layer makes to its own list
          // later do not alter the cache.
          broadcastsCached = new ArrayList<>(broadcastsResult);
          hot7fetchedTimestamp = new Date().getTime();
          // The caller receives the cached list itself, so hasTrailer values set later by the sync
          // chain appear in the same Broadcast objects the caller holds. Widget fetches never
          // start that chain.
          callback.onBroadcastsFetched(broadcastsCached);
          // sync-im-bildschirm start
          if (!isWidget) {startHot7Sync(context);}
        }
        
        @Override
        public void onError(final Exception error, final int errorCode) {
          // On failure a stale cache is still delivered, even past the timeout; the timestamp is
          // not updated, so the next call tries the server again.
          if (broadcastsCached != null) {
            callback.onBroadcastsFetched(broadcastsCached);
          } else {
            callback.onError(error, errorCode);
          }
        }
      });
		} else {
		  // Inside the five-minute window no request is made and no trailer sync is started.
		  callback.onBroadcastsFetched(broadcastsCached);
		}
	}
	
	/**
	 * Must only run after broadcastsCached has been set, as the chain reads its size without a
	 * null check.
	 */
	private static void startHot7Sync(final Context context) {
	  countSyncIsNotTv = 0;
	  // Raising the generation makes any answer still pending from an earlier chain return at its
	  // generation check, so only one chain advances the shared index.
	  syncGeneration++;
    requestNextSyncWithIsNotTv(context);
	}
	
	/**
	 * Handles the broadcast at the shared index countSyncIsNotTv; only entries with an IMDb id
	 * other than "-1" cost a network request, the rest are skipped at once.
	 */
	private static void requestNextSyncWithIsNotTv(final Context context) {
	  if (countSyncIsNotTv < broadcastsCached.size()) {
	    if (broadcastsCached.get(countSyncIsNotTv).getImdbId() != null && broadcastsCached.get(countSyncIsNotTv).getImdbId().equals("-1") == false) {
	      // The generation is captured per request so the callback can tell whether a newer chain
	      // has started meanwhile.
	      final int generation = syncGeneration;
  	    RestClient
  	    .getDefaultInstance(context)
  	    .checkBroadcastForTrailer(broadcastsCached.get(countSyncIsNotTv).getImdbId(), new Callback.IsNotTVSingleChecked() {
  	      @Override
  	      public void onIsNotTVSingleChecked(final boolean hasTrailerValue) {
  	        // Example: a new fetch starts generation 2 while a generation-1 answer is in flight;
  	        // that answer returns here instead of setting a flag on the wrong entry and moving the
  	        // new chain's index forward.
  	        if (generation != syncGeneration) {return;}
  	        // Bounds guard, since a widget fetch can replace broadcastsCached with a shorter list
  	        // without changing the generation.
  	        if (countSyncIsNotTv < broadcastsCached.size()) {
  	          broadcastsCached.get(countSyncIsNotTv).setHasTrailer(hasTrailerValue);
  	        }
  	        onSyncWithIsNotTvChecked(context);
  	      }
  	      
  	      @Override
  	      public void onError(Exception error, int errorCode) {
  	        if (generation != syncGeneration) {return;}
  	        // A failed check leaves hasTrailer unchanged but still moves the chain on, so one
  	        // error does not stop the remaining checks.
  	        onSyncWithIsNotTvChecked(context);
  	      }
  	    });
	    } else {
	      // Skipped entries advance synchronously, so a run of entries without an id is walked by
	      // direct recursion in a single call.
	      onSyncWithIsNotTvChecked(context);
	    }
	  }
	}
	
	/**
	 * The index is raised before the comparison: with 7 broadcasts, finishing index 6 makes it 7
	 * and the chain stops. Only one check request is in flight at a time.
	 */
	private static void onSyncWithIsNotTvChecked(final Context context) {
	  if (++countSyncIsNotTv < broadcastsCached.size()) {
      requestNextSyncWithIsNotTv(context);
    }
	}
	
	/* -------------------- DISPLAY -------------------- */
	public static View getBroadcastView(final Context context, final Broadcast broadcast, final int position, final View cellView, final Object cellViewParent, final int[] screenSize, final Bitmap[] imageCache) {
		/*
		 * determine whether the parent is a listView or RemoteViews (notificationBar/widget)
		 */
		ViewGroup parentViewGroup = null;
		RemoteViews parentRemoteViews = null;
		// The parent's type picks the mode: a ViewGroup means a list cell, and anything else is
		// cast to RemoteViews, leaving the view holder null for the rest of the method.
		if (cellViewParent instanceof ViewGroup || cellViewParent instanceof RelativeLayout) {
			parentViewGroup = (ViewGroup) cellViewParent;
		} else {
			parentRemoteViews = (RemoteViews) cellViewParent;
		}
		
		/*
		 * create viewHolder-class for listView items as recyclable cellImages for maybe memory-consuming complexity 
		 */
		Hot7BroadcastViewHolder broadcastViewHolder = null;
		View gettingView = cellView;
		if (parentViewGroup != null) {
			// A new cell is inflated without attaching it to the parent, because the list attaches
			// the returned view itself; its child lookups are done once and kept in the holder.
			if (cellView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				gettingView = inflater.inflate(R.layout.cell_hot_7, parentViewGroup, false);
				broadcastViewHolder = new Hot7BroadcastViewHolder();
				broadcastViewHolder.imageView = (ImageView) gettingView.findViewById(R.id.hot7_cell_image);
				broadcastViewHolder.airTime = (TextView) gettingView.findViewById(R.id.hot7_cell_airtime);
				broadcastViewHolder.channel = (TextView) gettingView.findViewById(R.id.hot7_cell_channel);
				broadcastViewHolder.title = (TextView) gettingView.findViewById(R.id.hot7_cell_title);
				broadcastViewHolder.genre = (TextView) gettingView.findViewById(R.id.hot7_cell_genre);
				broadcastViewHolder.category = (TextView) gettingView.findViewById(R.id.hot7_cell_category);
				broadcastViewHolder.imageViewIsNew = (ImageView) gettingView.findViewById(R.id.cell_hot_7_inner_new);
				broadcastViewHolder.imageViewIsLastEpisode = (ImageView) gettingView.findViewById(R.id.cell_hot_7_inner_last_episode);
				broadcastViewHolder.imageViewIsLive = (ImageView) gettingView.findViewById(R.id.cell_hot_7_inner_live);
				broadcastViewHolder.imageViewTip = (ImageView) gettingView.findViewById(R.id.cell_hot_7_inner_tip);
				broadcastViewHolder.imageViewStar = (ImageView) gettingView.findViewById(R.id.cell_hot_7_inner_star);
				broadcastViewHolder.imageViewTrailer = (ImageView) gettingView.findViewById(R.id.cell_hot_7_inner_trailer);
				
				try {
				  gettingView.setTag(broadcastViewHolder);
				} catch(NullPointerException e) {
				  Log.e(TAG, ErrorUtils.getStackTraceAsString(e));
        }
			} else {
				// recycled ad cells are returned unchanged
				if (cellView.getTag() instanceof Hot7ArrayAdapter.AdViewHolder) {
					// Ad cells share the recycling pool, so a recycled ad view is handed back
					// unchanged and no broadcast data is bound to it.
					return cellView;
				}
				// Any other recycled cell is expected to carry the holder set when it was
				// inflated.
				broadcastViewHolder = (Hot7BroadcastViewHolder) cellView.getTag();
			}
		}
		
		/*
		 * create viewObjects
		 */
		final TextView titleTextView = broadcastViewHolder == null ? null : broadcastViewHolder.title;
		// In RemoteViews mode these are all null, which makes setText write through the
		// RemoteViews by view id instead.
		final TextView genreTextView = broadcastViewHolder == null ? null : broadcastViewHolder.genre;
		final TextView categoryTextView = broadcastViewHolder == null ? null : broadcastViewHolder.category;
		final TextView channelTextView = broadcastViewHolder == null ? null : broadcastViewHolder.channel;
		final TextView airTimeTextView = broadcastViewHolder == null ? null : broadcastViewHolder.airTime;
		
		/*
		 * Title, Genre, Category, Channel
		 */
		setText(titleTextView, parentRemoteViews, R.id.hot7_cell_title, broadcast.getTitle());
		setText(genreTextView, parentRemoteViews, R.id.hot7_cell_genre, broadcast.getGenreName());
		setText(categoryTextView, parentRemoteViews, R.id.hot7_cell_category, broadcast.getCategoryName());
		
		// The cell shows the channel's short name, looked up by the broadcast's channel id.
		final String shortName = ChannelManager.getDefaultInstance().getChannelShortName(
		    broadcast.getChannelId()
		);
		setText(channelTextView, parentRemoteViews, R.id.hot7_cell_channel, shortName);
		
		/*
		 * AirTime
		 */
		final SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.date_format_time), Locale.getDefault());
		// The time pattern comes from a string resource and is formatted in the device's default
		// locale.
		final String formattedAirTime = sdf.format(broadcast.getAirTime());
		setText(airTimeTextView, parentRemoteViews, R.id.hot7_cell_airtime, formattedAirTime);
		
		/*
		 * Image overlays
		 */
	  if (broadcastViewHolder != null) {
	    // Overlays are set only for list cells; every branch sets VISIBLE or GONE explicitly
	    // because a recycled cell still shows the previous broadcast's overlays.
	    if (broadcast.isNew()) {
	      broadcastViewHolder.imageViewIsNew.setVisibility(View.VISIBLE);
	    } else {
	      broadcastViewHolder.imageViewIsNew.setVisibility(View.GONE);
	    }
	    
	    // The last-episode marker is hidden for every broadcast, whatever its data.
	    broadcastViewHolder.imageViewIsLastEpisode.setVisibility(View.GONE);
	    
	    if (broadcast.isLive()) {
	      broadcastViewHolder.imageViewIsLive.setVisibility(View.VISIBLE);
	    } else {
	      broadcastViewHolder.imageViewIsLive.setVisibility(View.GONE);
	    }
	    
	    String highlightCategory = broadcast.getHighlightCategory();
	    // Comparing on the literal keeps a null category safe; "Top Tipp" and "Tipp" share one
	    // badge, "Tages-Tipp" gets another, and anything else hides it.
	    if ("Top Tipp".equals(highlightCategory) || "Tipp".equals(highlightCategory)) {
        broadcastViewHolder.imageViewTip.setVisibility(View.VISIBLE);
        broadcastViewHolder.imageViewTip.setImageResource(R.drawable.auszeichnung_tipp);
      } else if ("Tages-Tipp".equals(highlightCategory)) {
        broadcastViewHolder.imageViewTip.setVisibility(View.VISIBLE);
        broadcastViewHolder.imageViewTip.setImageResource(R.drawable.auszeichnung_tagestipp);
      } else {
        broadcastViewHolder.imageViewTip.setVisibility(View.GONE);
      }
	    
			// Any star value above 0 shows the star, whatever its size.
			if (broadcast.getMovieStarValue() > 0) {
	      broadcastViewHolder.imageViewStar.setVisibility(View.VISIBLE);
			} else {
	      broadcastViewHolder.imageViewStar.setVisibility(View.GONE);
	    }
			
			// hasTrailer is filled in by the sync chain, so this overlay can switch on once that
			// chain has reached the broadcast and the cell is bound again.
			if (broadcast.isHasTrailer()) {
        broadcastViewHolder.imageViewTrailer.setVisibility(View.VISIBLE);
      } else {
        broadcastViewHolder.imageViewTrailer.setVisibility(View.GONE);
      }
		}
		
		
		/*
		 * Image
		 */
		final Filepath filepath = ApiImageUtils.getBroadcastPreviewFilepath(broadcast);
		Bitmap bitmap = null;
		// Without a preview path the bitmap cached for this position is reused, or the placeholder
		// when none exists or it has a zero width or height.
		if (filepath == null) {
			if (imageCache[position] == null || imageCache[position].getWidth() == 0 || imageCache[position].getHeight() == 0) {
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.platzhalter_hot7);
			} else {
				bitmap = imageCache[position];
			}
      setImageBitmap(broadcastViewHolder == null ? null : broadcastViewHolder.imageView, parentRemoteViews, R.id.hot7_cell_image, bitmap);
		} else {
		  final String imageName = ApiImageUtils.getAndroidImagePath(filepath, Filepath.IMAGE_PRESET_PHONE, context.getResources());
		  // While a download for this broadcast is running nothing is set, so a cell rebound
		  // during the load does not start a second download for the same image.
		  if (imageName != null && !broadcast.isLoadingPreviewImage) {
  			if (imageCache.length > position) {
  			  final BitmapFactory.Options decodingBitmapFactoryOptions = new BitmapFactory.Options();
  			  // inScaled lets the decoder scale the image to the screen density.
  			  decodingBitmapFactoryOptions.inScaled = true;
  				
  				// Display-Settings for the UniversalImageLoader 
  				final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
  					.cacheInMemory(true)
  					.cacheOnDisk(true)
  	        .decodingOptions(decodingBitmapFactoryOptions)
  	        .showImageOnLoading(R.drawable.platzhalter_hot7)
  					.build();
  				
  			  // The flag is set before the load starts, and each of the three listener outcomes
  			  // clears it again.
  			  broadcast.isLoadingPreviewImage = true;
  			  final Hot7BroadcastViewHolder finalViewHolder = broadcastViewHolder;
  			  final RemoteViews finalRemoteViews = parentRemoteViews;
  				loadImage(
  				    context, broadcastViewHolder == null ? null : broadcastViewHolder.imageView, parentRemoteViews, R.id.hot7_cell_image, imageName, displayOptions, imageCache, position, screenSize, new SimpleImageLoadingListener() {
    					@Override
    					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    						// Failure and cancellation both leave hasPlaceholderImageLoaded set
    						// and hasNewData cleared, and show the placeholder.
    						broadcast.isLoadingPreviewImage = false;
    						broadcast.hasPlaceholderImageLoaded = true;
    						broadcast.hasNewData = false;
    						Bitmap placeHolderImageDecoded = BitmapFactory.decodeResource(context.getResources(), R.drawable.platzhalter_hot7);
    						setImageBitmap(finalViewHolder == null ? null : finalViewHolder.imageView, finalRemoteViews, R.id.hot7_cell_image, placeHolderImageDecoded);
    					}
    					
    					@Override
    					public void onLoadingCancelled(String imageUri, View view) {
                broadcast.isLoadingPreviewImage = false;
                broadcast.hasPlaceholderImageLoaded = true;
                broadcast.hasNewData = false;
                Bitmap placeHolderImageDecoded = BitmapFactory.decodeResource(context.getResources(), R.drawable.platzhalter_hot7);
                setImageBitmap(finalViewHolder == null ? null : finalViewHolder.imageView, finalRemoteViews, R.id.hot7_cell_image, placeHolderImageDecoded);
    					}
    					
    					@Override
    					public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
    						// loadImage fills imageCache[position] before calling this listener,
    						// so the bitmap is read back from the cache, with the placeholder when
    						// the entry is missing or empty.
    						broadcast.isLoadingPreviewImage = false;
    						broadcast.hasPlaceholderImageLoaded = false;
    						broadcast.hasNewData = true;
    						Bitmap bm = imageCache[position];
    						if (bm == null || bm.getWidth() == 0 || bm.getHeight() == 0) {
                  bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.platzhalter_hot7);
    						}
    						setImageBitmap(finalViewHolder == null ? null : finalViewHolder.imageView, finalRemoteViews, R.id.hot7_cell_image, bm);
    					}
    				});
  			} else {
  				Bitmap bitmapCache;
  				
  				// This branch is reached only when position is past the end of imageCache, so the
  				// first test always chooses the placeholder.
  				if (position >= imageCache.length || imageCache[position] == null || imageCache[position].getWidth() == 0 || imageCache[position].getHeight() == 0) {
            bitmapCache = BitmapFactory.decodeResource(context.getResources(), R.drawable.platzhalter_hot7);
  				} else {
  				  bitmapCache = imageCache[position];
  				}
          setImageBitmap(broadcastViewHolder == null ? null : broadcastViewHolder.imageView, parentRemoteViews, R.id.hot7_cell_image, bitmapCache);
  			}
		  }
		}
		
		// In RemoteViews mode this is just the cellView passed in, possibly null; the content was
		// written into the RemoteViews.
		return gettingView;
	}
	
  /**
   * helper:
   * fill representation with content (can be listView or RemoteViews(notificationBar/widget))
   */
  private static void setText(final TextView textViewObj, final RemoteViews remoteViews, final int viewId, final String content) {
    // The holder's TextView wins; with neither a TextView nor a RemoteViews nothing is written.
    if (textViewObj == null) {
      if (remoteViews != null) {
        remoteViews.setTextViewText(viewId, content);
      }
    } else {
      textViewObj.setText(content);
    }
  }
  
  /**
   * helper:
   * fill representation with content (can be listView or RemoteViews(notificationBar/widget))
   */
  private static void setImageResource(final ImageView imageViewObj, final RemoteViews remoteViews, final int viewId, final int content) {
    if (imageViewObj == null) {
      remoteViews.setImageViewResource(viewId, content);
    } else {
      imageViewObj.setImageResource(content);
    }
  }
  
  /**
   * helper:
   * fill representation with content (can be listView or RemoteViews(notificationBar/widget))
   */
  private static void setImageDrawable(final ImageView imageViewObj, final RemoteViews remoteViews, final int viewId, final Drawable content) {
    if (imageViewObj == null) {
      if (content instanceof BitmapDrawable) {
        final Bitmap bitmap = ((BitmapDrawable) content).getBitmap();
        remoteViews.setImageViewBitmap(viewId, bitmap);
      }
    } else {
      imageViewObj.setImageDrawable(content);
    }
  }
  
  /**
   * helper:
   * fill representation with content (can be listView or RemoteViews(notificationBar/widget))
   */
  private static void setImageBitmap(final ImageView imageViewObj, final RemoteViews remoteViews, final int viewId, final Bitmap content) {
    // The RemoteViews gets the bitmap only when there is no ImageView, and it receives even a null
    // bitmap; an ImageView keeps its current image when the bitmap is null.
    if (remoteViews != null && imageViewObj == null) {
      remoteViews.setImageViewBitmap(viewId, content);
    } else if (imageViewObj != null && content != null) {
      imageViewObj.setImageBitmap(content);
    }
  }
  
  /**
   * helper-method to load an image either into an ImageView or, without one, into the RemoteViews
   */
  private static void loadImage(final Context context, final ImageView imageView, final RemoteViews remoteViews, final int viewId, final String imageName, DisplayImageOptions displayOptions, final Bitmap[] imageCache, final int position, final int[] screenSize, final ImageLoadingListener imageLoadingListener) {
    String.format("load remote-image: %s", imageName);
    // With an ImageView, or with no RemoteViews, the image loader displays into the view;
    // otherwise the bitmap is loaded on its own, sized by screenSize, and pushed into the
    // RemoteViews.
    if (imageView != null || remoteViews == null) {
  	  ApiImageUtils.displayImage(imageName, imageView, displayOptions, new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
          if (imageLoadingListener != null) {imageLoadingListener.onLoadingStarted(imageUri, view);}
        }
        
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
          if (imageLoadingListener != null) {imageLoadingListener.onLoadingFailed(imageUri, view, failReason);}
        }
        
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
          // The cache entry is written before the listener is told, so getBroadcastView's
          // completion handler finds it; it is taken from the ImageView's current drawable, which
          // must be a BitmapDrawable here. A position of -1 disables caching.
          if (imageCache != null && position != -1) {imageCache[position] = ((BitmapDrawable) imageView.getDrawable()).getBitmap();}
          if (imageLoadingListener != null) {imageLoadingListener.onLoadingComplete(imageUri, view, loadedImage);}
          setImageBitmap(imageView, remoteViews, position, loadedImage);
        }
        
        @Override
        public void onLoadingCancelled(String imageUri, View view) {
          if (imageLoadingListener != null) {imageLoadingListener.onLoadingCancelled(imageUri, view);}
        }
      }, context);
  	} else {
  	  ApiImageUtils.loadImage(imageName, displayOptions, new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
          if (imageLoadingListener != null) {imageLoadingListener.onLoadingStarted(imageUri, view);}
        }
        
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
          if (imageLoadingListener != null) {imageLoadingListener.onLoadingFailed(imageUri, view, failReason);}
        }
        
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
          // In this branch there is no ImageView, so the RemoteViews is the only place the bitmap
          // is shown; the cache entry is again filled before the listener runs.
          remoteViews.setImageViewBitmap(viewId, loadedImage);
          if (imageCache != null && position != -1) {imageCache[position] = loadedImage;}
          if (imageLoadingListener != null) {imageLoadingListener.onLoadingComplete(imageUri, view, loadedImage);}
          
          if (imageView != null && remoteViews != null && position >= 0 && loadedImage != null) {
            setImageBitmap(imageView, remoteViews, position, loadedImage);
          }
        }
        
        @Override
        public void onLoadingCancelled(String imageUri, View view) {
          if (imageLoadingListener != null) {imageLoadingListener.onLoadingCancelled(imageUri, view);}
        }
      }, screenSize, context);
  	}
	}
  
	/**
	 * Holds a cell's child views, stored as the cell's tag, so a recycled cell is rebound without
	 * repeated findViewById lookups.
	 */
	static class Hot7BroadcastViewHolder {
    public ImageView imageView;
    public TextView airTime;
    public TextView channel;
    public TextView title;
    public TextView genre;
    public TextView category;
    public ImageView imageViewIsNew;
    public ImageView imageViewIsLastEpisode;
    public ImageView imageViewIsLive;
    public ImageView imageViewTip;
    public ImageView imageViewStar;
    public ImageView imageViewTrailer;

    private Hot7BroadcastViewHolder() {
    }
  }
	
  /**
   * Pre-increment, so the starting value 67000 itself is never returned.
   */
  private static int generateRequestID() {
    return ++globalRequestID;
  }
  
  /* --------------------  CALLBACKS -------------------- */
  public interface FetchCallback {
    public void onBroadcastsFetched(ArrayList<Broadcast> broadcastsResult);
    public void onError(final Exception error, final int errorCode);
  }
}
