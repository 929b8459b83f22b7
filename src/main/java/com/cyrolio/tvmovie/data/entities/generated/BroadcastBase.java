/*
 * Represents one TV broadcast, built from a database cursor row or from JSON. A few fields are
 * copied into plain members, and the rest are read from the JSON when asked for. The cursor
 * constructor fills the members from columns and keeps the row's JSON text to be parsed later,
 * when it is first needed. The JSON constructors parse id, channel, times and title in
 * initFromJSON. Nested ratings, persons, repeats, sub-broadcasts and images are built from JSON
 * arrays on first request and cached in the matching fields, so later reads return the same
 * objects.
 */
package com.cyrolio.tvmovie.data.entities.generated;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.util.Log;

import com.cyrolio.tvmovie.data.contentprovider.Contract.Broadcasts;
import com.cyrolio.tvmovie.data.entities.Broadcast;
import com.cyrolio.tvmovie.data.entities.Image;
import com.cyrolio.tvmovie.data.entities.Person;
import com.cyrolio.tvmovie.data.entities.Rating;
import com.cyrolio.tvmovie.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BroadcastBase extends JSONBackedEntity {
	private final static String TAG = BroadcastBase.class.getName();

	/**
	 * Sentinels for favoriteSeriesId; the cursor constructor treats only positive stored values as
	 * real series ids.
	 */
	public static final int FAVORITE_SERIES_ID_NONE = -1;
	public static final int FAVORITE_SERIES_ID_MANUALLY_REMOVED = -2;

	/**
	 * SimpleDateFormat is not thread-safe, so this one shared parser is used only inside a block
	 * synchronized on itself.
	 */
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	// private cache collections
	private List<Rating> cachedRatings;
	private List<Person> cachedPersons;
	private List<Broadcast> cachedBroadcastRepeat;
	private List<Broadcast> cachedSubBroadcasts;
	private List<Image> cachedImages;
	private Image cachedPreviewImage;

	// cached local properties
	private long id;
	private int channelId;
	private String title;
	private Date airTime;
	private Date airTimeEnd;
	private boolean favorite;
	/**
	 * Keeps this default for the no-arg and JSON constructors, which never read a series id.
	 */
	private int favoriteSeriesId = FAVORITE_SERIES_ID_NONE;

	/**
	 * Passes the row's JSON text to the superclass unparsed, and the JSON-backed getters parse it
	 * on first use. Columns are read by fixed index from Contract, so the cursor's projection has
	 * to follow that column order.
	 */
	public BroadcastBase(Cursor cursor) {
		super(cursor.getString(Broadcasts.fieldNameDataColIndex_pre_1_5_0));

		// Sets the process-wide default time zone, which affects any later code in the process
		// that relies on the default zone, not only this object.
		TimeZone.setDefault(DateUtils.getTimeZone());

		id = cursor.getLong(Broadcasts.fieldNameBroadcastIdColIndex_pre_1_5_0);
		channelId = cursor.getInt(Broadcasts.fieldNameChannelIdColIndex_pre_1_5_0);
		airTime = new Date(cursor.getLong(Broadcasts.fieldNameAirTimeColIndex_pre_1_5_0));
		airTimeEnd = new Date(cursor.getLong(Broadcasts.fieldNameAirTimeEndColIndex_pre_1_5_0));
		title = cursor.getString(Broadcasts.fieldNameTitleColIndex_pre_1_5_0);
		// Only the stored value 1 counts as favorite; any other integer reads as false.
		favorite = cursor.getInt(Broadcasts.fieldNameFavoriteColIndex_pre_1_5_0) == 1;
		int cursorFavoriteSeriesId = cursor.getInt(Broadcasts.fieldNameFavoriteSeriesIdColIndex_pre_1_5_0);
		// Example: a stored 0 or -2 both become -1 (FAVORITE_SERIES_ID_NONE); only positive ids
		// are kept as they are.
		favoriteSeriesId = cursorFavoriteSeriesId <= 0 ? FAVORITE_SERIES_ID_NONE : cursorFavoriteSeriesId;
	}

	public BroadcastBase(String dataString) {
		super(dataString);
		initFromJSON();
	}

	public BroadcastBase(JSONObject json) {
		super(json);
		initFromJSON();
	}

	public BroadcastBase() {}

	/**
	 * Reads the required keys id, channelId and airTime in that order, then the optional
	 * airTimeEnd and title. A missing or malformed value jumps out of the try block, so every
	 * member after it keeps its default (0 or null), and the error is only logged.
	 */
	private void initFromJSON() {
		try {
			TimeZone.setDefault(DateUtils.getTimeZone());

			id = getJSON().getLong("id");
			channelId = getJSON().getInt("channelId");

			// The shared parser's zone is reset before each parse so the text is read in the app's
			// zone even if another caller changed it. Holding the lock across setTimeZone and
			// parse keeps the two steps together.
			synchronized (dateParser) {
				dateParser.setTimeZone(DateUtils.getTimeZone());

				airTime = dateParser.parse(getJSON().getString("airTime"));

				// When the key is absent, airTimeEnd stays null.
				if (getJSON().has("airTimeEnd")) {
					airTimeEnd = dateParser.parse(getJSON().getString("airTimeEnd"));
				}
			}

			if (getJSON().has("title")) {
				title = getJSON().getString("title");
			}
			
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		} catch (ParseException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	// local
	/**
	 * Broadcast id
	 * @return id
	 */
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getAirTime() {
		return airTime;
	}

	public void setAirTime(Date airTime) {
		this.airTime = airTime;
	}

	/**
	 * The endtime is available only sometimes.
	 * @return endtime
	 */
	public Date getAirTimeEnd() {
		return airTimeEnd;
	}

	public void setAirTimeEnd(Date airTimeEnd) {
		this.airTimeEnd = airTimeEnd;
	}

	/**
	 * Check if user marked this broadcast as favorite.
	 * @return true if user favorited this broadcast.
	 */
	public boolean isFavorite() {
		return favorite;
	}

	/**
	 * Set favorite flag.
	 */
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	/**
	 * Id of the favorite series of this broadcast.
	 * @return series id, or {@link #FAVORITE_SERIES_ID_NONE} if none.
	 */
	public int getFavoriteSeriesId() {
		return favoriteSeriesId;
	}

	/**
	 * Set favorite series id.
	 */
	public void setFavoriteSeriesId(int favoriteSeriesId) {
		this.favoriteSeriesId = favoriteSeriesId;
	}

	// JSON backed
	public double getCommunityVoting() {
		return returnJsonDouble("communityVoting");
	}

	public int getCommunityVoteCount() {
		return returnJsonInt("communityVoteCount");
	}

	public int getNettoLength() {
		return returnJsonInt("nettoLength");
	}

	public int getMovieStarValue() {
		return returnJsonInt("movieStarValue");
	}

	public int getSeason() {
		return returnJsonInt("season");
	}

	public int getEpisode() {
		return returnJsonInt("episode");
	}

	public String getSubTitle() {
		return returnJsonString("subTitle");
	}

	public String getText() {
		return returnJsonString("text");
	}

	public String getGenreName() {
		return returnJsonString("genreName");
	}

	public int getBruttoLength() {
		return returnJsonInt("bruttoLength");
	}

	public int getGenreId() {
		return returnJsonInt("genreId");
	}


	public String getOriginalTitle() {
		return returnJsonString("originalTitle");
	}

	public int getProductionYear() {
		return returnJsonInt("productionYear");
	}

	public String getCountryOfProduction() {
		return returnJsonString("countryOfProduction");
	}

	public String getLeadText() {
		return returnJsonString("leadText");
	}

	public String getShowviewNumber() {
		return returnJsonString("showviewNumber");
	}

	public String getAgeRating() {
		return returnJsonString("ageRating");
	}

	public String getConclusion() {
		return returnJsonString("conclusion");
	}

	public String getHighlightCategory() {
		return returnJsonString("highlightCategory");
	}

	public String getWeblink() {
		return returnJsonString("weblink");
	}

	public boolean isLive() {
		return returnJsonBool("isLive");
	}

	public boolean isHd() {
		return returnJsonBool("isHd");
	}

	public boolean is16To9() {
		return returnJsonBool("is16To9");
	}

	public boolean isDolbyDigital() {
		return returnJsonBool("isDolbyDigital");
	}

	public boolean isNew() {
		return returnJsonBool("isNew");
	}

	public boolean isLastEpisode() {
		return returnJsonBool("isLastEpisode");
	}

	/**
	 * Reads the same key as is16To9, so the two always agree.
	 */
	public boolean is16to9() {
		return returnJsonBool("is16To9");
	}

	public boolean isSecondAudioProgram() {
		return returnJsonBool("isSecondAudioProgram");
	}

	public boolean isYouthProtected() {
		return returnJsonBool("isYouthProtected");
	}

	public boolean isAudioDescription() {
		return returnJsonBool("isAudioDescription");
	}

	public boolean isCloseCaptions() {
		return returnJsonBool("isCloseCaptions");
	}

	/**
	 * Built once and cached. A missing "ratings" key yields an empty list, which is cached too, so
	 * the JSON is not scanned again.
	 */
	public List<Rating> getRatings() {
		if(cachedRatings == null) {
			cachedRatings = new ListGenerator<Rating>().generateListFromJSON("ratings", Rating.class);
		}

		return cachedRatings;
	}

	public List<Person> getPersons() {
		if(cachedPersons == null) {
			cachedPersons = new ListGenerator<Person>().generateListFromJSON("persons", Person.class);
		}

		return cachedPersons;
	}

	/**
	 * The list is created before the key check. A missing key or a failure part-way through the
	 * loop therefore leaves an empty or partial list cached and returned on every later call.
	 */
	public List<Broadcast> getBroadcastRepeat() {
		if(cachedBroadcastRepeat == null) {
			try {
				cachedBroadcastRepeat = new ArrayList<Broadcast>();
				if (!getJSON().has("broadcastRepeat")) return cachedBroadcastRepeat;
				for (int i = 0; i < getJSON().getJSONArray("broadcastRepeat").length(); i++) {
					cachedBroadcastRepeat.add(new Broadcast(getJSON().getJSONArray("broadcastRepeat").getJSONObject(i)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return cachedBroadcastRepeat;
	
	}

	/**
	 * There is no key check here: a missing "subBroadcasts" key throws, the stack trace is
	 * printed, and the empty list stays cached.
	 */
	public List<Broadcast> getSubBroadcasts() {
		if(cachedSubBroadcasts == null) {
			try {
				cachedSubBroadcasts = new ArrayList<Broadcast>();
				for (int i = 0; i < getJSON().getJSONArray("subBroadcasts").length(); i++) {
					cachedSubBroadcasts.add(new Broadcast(getJSON().getJSONArray("subBroadcasts").getJSONObject(i)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return cachedSubBroadcasts;
	}
	
	/**
	 * Caches only when the "images" key exists. Otherwise it returns null rather than an empty
	 * list and checks the JSON again on each call.
	 */
	public List<Image> getImages() {
		try {
			if(cachedImages == null && getJSON().has("images")) {
				cachedImages = new ListGenerator<Image>().generateListFromJSON("images", Image.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return cachedImages;
	}
	
	/**
	 * Returns null when "previewImage" is absent; in that case nothing is cached and the lookup
	 * repeats on the next call.
	 */
	public Image getPreviewImage() {
		if(cachedPreviewImage == null) {
			try {
				if(getJSON().has("previewImage"))
					cachedPreviewImage = new Image(getJSON().getJSONObject("previewImage"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return cachedPreviewImage;
	}
	
}
