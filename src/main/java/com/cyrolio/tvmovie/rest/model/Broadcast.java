/*
 * Holds one TV broadcast as filled by Gson from REST JSON through the SerializedName fields, and
 * converts it to and from three other forms: a database cursor row, ContentValues for the content
 * provider, and an Android Parcel. Several numeric fields are kept twice, as the JSON string and
 * as a parsed int, and their getters reconcile the two and cache the result. Air times are
 * likewise kept as a formatted string plus a lazily parsed Date, with every conversion going
 * through one shared static SimpleDateFormat under a lock on it. Nested data (persons, images,
 * ratings, repeat broadcasts) is stored as JSON text in both the database and the parcel and is
 * parsed back through parseJSON. writeToParcel and readFromParcel must read and write fields in
 * the same order; readFromParcel falls back to an older parcel layout when the current one fails.
 */
package com.cyrolio.tvmovie.rest.model;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolio.tvmovie.data.contentprovider.Contract;
import com.cyrolio.tvmovie.rest.RestClient;
import com.cyrolio.tvmovie.util.DateUtils;
import com.cyrolio.tvmovie.util.TvMovieUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class Broadcast implements Parcelable
{
	/**
	 * Used only in getReadableLengthInMinutes, where SECONDS_IN_MINUTE * 1000L gives 60000
	 * milliseconds per minute as a long.
	 */
	private static final short SECONDS_IN_MINUTE = 60;
	
	/**
	 * Sentinel for favoriteSeriesId when the broadcast belongs to no favourite series; the cursor
	 * constructors map any stored value of zero or below to this.
	 */
	public static final int FAVORITE_SERIES_ID_NONE = -1;
	/**
	 * Sentinel for a single broadcast of a series that was removed by hand; it survives a parcel
	 * round trip, while the cursor constructors turn every non-positive stored value into
	 * FAVORITE_SERIES_ID_NONE.
	 */
	public static final int FAVORITE_SERIES_ID_MANUALLY_REMOVED = -2;
	
	private static final String TAG = Broadcast.class.getName();

    @SerializedName("position")
    private String position;

    @SerializedName("highlightCategory")
    private String highlightCategory;

    @SerializedName("airTimeEnd")
    private String airTimeEnd;

    @SerializedName("episode")
    private int episode;

    @SerializedName("countryOfProduction")
    private String countryOfProduction;

    /**
     * JSON string form of the id; _id below is its int mirror, and getId reconciles the two and
     * writes the result back into _id.
     */
    @SerializedName("id")
    private String id;
    private int _id;

    @SerializedName("subTitle")
    private String subTitle;

    @SerializedName("categoryName")
    private String categoryName;

    @SerializedName("title")
    private String title;

    @SerializedName("originalTitle")
    private String originalTitle;

    @SerializedName("showviewNumber")
    private String showviewNumber;

    @SerializedName("text")
    private String text;

    /**
     * String and int forms of the channel id, kept in step by setChannelIdFromInt and reconciled
     * in getChannelId.
     */
    @SerializedName("channelId")
    private String channelId;
    private int _channelId;
    
    /**
     * categoryId is not what gets persisted: getContentValues and writeToParcel derive the
     * category number from categoryName through BroadcastCategory.getByName instead.
     */
    @SerializedName("categoryId")
    private String categoryId;
    private int _categoryId;

    /**
     * Kept as a list in memory but written as JSON text to the database and the parcel; the
     * readers turn that text back into a Person array.
     */
    @SerializedName("persons")
    private List<Person> persons;

    @SerializedName("isDolbyDigital")
    private boolean isDolbyDigital;

    /**
     * String form from JSON and the int form used by getProductionYear, getOriginText and the
     * database.
     */
    @SerializedName("productionYear")
    private String productionYear;
    private int _productionYear;

    @SerializedName("previewImage")
    private Image previewImage;

    @SerializedName("season")
    private int season;

    @SerializedName("weblink")
    private String weblink;

    /**
     * Text in the dateParser pattern yyyy-MM-dd HH:mm:ss; the parsed Date is cached in _airTime,
     * and the getters and setters keep both forms matching.
     */
    @SerializedName("airTime")
    private String airTime;

    /**
     * Stored as an array; getImages wraps it in a fresh fixed-size list on each call.
     */
    @SerializedName("images")
    private Image[] images;

    @SerializedName("genreName")
    private String genreName;

    /**
     * Ratings array; isHasSpecialMovieValues scans at most its first five entries.
     */
    @SerializedName("ratings")
    private Rating[] ratings;

    @SerializedName("isHd")
    private boolean isHd;

    @SerializedName("genreId")
    private String genreId;
    private int _genreId;
    
    /**
     * Repeat airings as nested Broadcast objects, serialised recursively to JSON for the database
     * and parcel.
     */
    @SerializedName("broadcastRepeat")
    private List<Broadcast> broadcastRepeat;
    
    @SerializedName("conclusion")
    private String conclusion;
    
    @SerializedName("movieStarValue")
    private int movieStarValue;
    
    @SerializedName("isNew")
    private boolean isNew;

    @SerializedName("isLive")
    private boolean isLive;
    
    @SerializedName("is16To9")
    private boolean is16To9;
    
    @SerializedName("isYouthProtected")
    private boolean isYouthProtected;
    
    @SerializedName("communityVoteCount")
    private int communityVoteCount;

	@SerializedName("leadText")
    private String leadText;
	
	@SerializedName("contentId")
    private String contentId;
	
	@SerializedName("ageRating")
    private String ageRating;
	
	/**
	 * Starts at -1 so that an object built with the no-argument constructor keeps -1 when no value
	 * is set; the cursor and parcel readers always overwrite it.
	 */
	@SerializedName("communityVoting")
    private double communityVoting = -1;
	
	@SerializedName("hasTrailer")
	private boolean hasTrailer;
	
	@SerializedName("imdbId")
	private String imdbId;
    
	/**
	 * Local state with no SerializedName: set from the cursor, the parcel or the setters, and
	 * persisted under the keys favorite and favoriteSeries.
	 */
	private boolean favorite;
	private int favoriteSeriesId = FAVORITE_SERIES_ID_NONE;
    
    /**
     * Cached Date forms of airTime and airTimeEnd; null means not parsed yet, and the getters fill
     * them on first use.
     */
    private Date _airTime;
    private Date _airTimeEnd;
    /**
     * Separator used both when setCountryOfProduction rewrites " | " and when
     * getCountryOfProductionString joins tokens.
     */
    private static final String HUMAN_READABLE_COUNTRIES_DELIM = ", ";

    /**
     * These public Boolean flags are written neither to ContentValues nor to the parcel, so any
     * rebuilt object starts again at true, false and false.
     */
    public Boolean hasNewData = true;
    
    public Boolean hasPlaceholderImageLoaded = false;
    public Boolean isLoadingPreviewImage = false;

	/**
	 * One parser is shared by all instances; SimpleDateFormat keeps mutable state while parsing
	 * and formatting, which is why every use below sits inside synchronized (dateParser).
	 */
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Leaves every field at its initializer, so communityVoting is -1 and favoriteSeriesId is
	 * FAVORITE_SERIES_ID_NONE until something sets them.
	 */
	public Broadcast()
	{
	}
	
	/** Reads a broadcast from a database cursor using the current column indices. */
	public Broadcast(Cursor cursor)
	{
		// Changes the default time zone of the whole process each time a broadcast is read, not
		// just for this object.
		TimeZone.setDefault(DateUtils.getTimeZone());

		// The FromInt setters fill both the int and the string forms, so the getters never have to
		// parse text for values read from the database.
		setIdFromInt(	 cursor.getInt(Contract.Broadcasts.fieldNameBroadcastIdColIndex) 		);
		setChannelIdFromInt(	 cursor.getInt(Contract.Broadcasts.fieldNameChannelIdColIndex) 		);
		setTitle(			 cursor.getString(Contract.Broadcasts.fieldNameTitleColIndex) 			);
		setAirTimeFromLong(	cursor.getLong(Contract.Broadcasts.fieldNameAirTimeColIndex) 	);
		setAirTimeEndFromLong(	cursor.getLong(Contract.Broadcasts.fieldNameAirTimeEndColIndex) 	);
		setCategoryIdFromInt(cursor.getInt(Contract.Broadcasts.fieldNameCategoryIdColIndex));
		
		// Stored ids of zero or below, including a stored -2, become FAVORITE_SERIES_ID_NONE (-1);
		// only positive ids are kept.
		int tmpFavoriteSeriesId = cursor.getInt(Contract.Broadcasts.fieldNameFavoriteSeriesIdColIndex);
		setFavoriteSeriesId(tmpFavoriteSeriesId > 0 ? tmpFavoriteSeriesId : FAVORITE_SERIES_ID_NONE);
		// Boolean columns hold integers; only exactly 1 reads as true, so 0, 2 or -1 all give
		// false.
		setFavorite( 	 cursor.getInt(Contract.Broadcasts.fieldNameFavoriteColIndex) == 1 		);
		setEpisode( 	 cursor.getInt(Contract.Broadcasts.fieldNameEpisodeColIndex) 	);
		setCountryOfProduction( 	 cursor.getString(Contract.Broadcasts.fieldNameCountryOfProductionColIndex) 	);
		setSubTitle( 	 cursor.getString(Contract.Broadcasts.fieldNameSubTitleColIndex) 	);
		setCategoryName( 	 cursor.getString(Contract.Broadcasts.fieldNameCategoryNameColIndex) 	);
		setOriginalTitle( 	 cursor.getString(Contract.Broadcasts.fieldNameOriginalTitleColIndex) 	);
		setAgeRating( 	 cursor.getString(Contract.Broadcasts.fieldNameAgeRatingColIndex) 	);
		setShowviewNumber( 	 cursor.getString(Contract.Broadcasts.fieldNameShowViewNumberColIndex) 	);
		setText( 	 cursor.getString(Contract.Broadcasts.fieldNameTextColIndex) 	);
		
		// JSON columns that TvMovieUtils.isStringNull rejects are skipped, leaving the field null;
		// text that fails to parse yields whatever parseJSON falls back to.
		String tmpPersons = cursor.getString(Contract.Broadcasts.fieldNamePersonsColIndex);
    	if( !TvMovieUtils.isStringNull(tmpPersons) )
    	{
    		setPersons( parseJSON( tmpPersons, Person[].class ) );
    	}
    	
		setIsDolbyDigital( 	 cursor.getInt(Contract.Broadcasts.fieldNameIsDolbyDigitalColIndex) == 1 	);
		// The int column sets both forms, so getProductionYear returns it directly; 0 later makes
		// getOriginText leave the year out.
		setProductionYearFromInt(cursor.getInt(Contract.Broadcasts.fieldNameProductionYearColIndex));
		
		String tmpPreviewPic = cursor.getString(Contract.Broadcasts.fieldNamePreviewImageColIndex);
    	if( !TvMovieUtils.isStringNull(tmpPreviewPic) )
    	{
    		setPreviewImage( parseJSON( tmpPreviewPic , Image.class) );
    	}
		
		setSeason( 	 cursor.getInt(Contract.Broadcasts.fieldNameSeasonColIndex) 	);
		setWeblink( 	 cursor.getString(Contract.Broadcasts.fieldNameWebLinkColIndex) 	);
		String tmpImages = cursor.getString(Contract.Broadcasts.fieldNameImagesColIndex);
		if( !TvMovieUtils.isStringNull(tmpImages) )
		{
			setImages( parseJSON(tmpImages, Image[].class) );
		}
		
		String tmpRatings = cursor.getString(Contract.Broadcasts.fieldNameRatingsColIndex);
		if( !TvMovieUtils.isStringNull(tmpRatings) )
		{
			setRatings( parseJSON( tmpRatings, Rating[].class ) );
		}
    	
		
    	
		setGenreName( 	 cursor.getString(Contract.Broadcasts.fieldNameGenreNameColIndex) 	);
		setIsHd( 	 cursor.getInt(Contract.Broadcasts.fieldNameIsHdColIndex) == 1 	);
		setGenreIdFromInt( 	 cursor.getInt(Contract.Broadcasts.fieldNameGenreIdColIndex) 	);
		setPosition( 	 cursor.getString(Contract.Broadcasts.fieldNamePositionColIndex) 	);
		setHighlightCategory( 	 cursor.getString(Contract.Broadcasts.fieldNameHighlightCategoryColIndex) 	);
		
		
		String tmpBroadcastRepeat = cursor.getString(Contract.Broadcasts.fieldNameBroadcastRepeatColIndex);
		if( !TvMovieUtils.isStringNull(tmpBroadcastRepeat) )
		{
			// Each repeat is itself rebuilt by Gson from the stored JSON, not through the cursor
			// constructors, so its favourite fields keep their initializer values.
			setBroadcastRepeat( parseJSON( tmpBroadcastRepeat, Broadcast[].class ) );
		}
		
		setConclusion( 	 cursor.getString(Contract.Broadcasts.fieldNameConclusionColIndex) 	);
		setMovieStarValue( 	 cursor.getInt(Contract.Broadcasts.fieldNameMovieStarValueColIndex) 	);
		setIsNew(  	 cursor.getInt(Contract.Broadcasts.fieldNameIsNewColIndex) == 1 	);
    	setIsLive(  	 cursor.getInt(Contract.Broadcasts.fieldNameIsLiveColIndex) == 1 	);
    	setIs16To9(  	 cursor.getInt(Contract.Broadcasts.fieldNameIs16To9ColIndex) == 1 	);
    	setIsYouthProtected(  	 cursor.getInt(Contract.Broadcasts.fieldNameIsYouthProtectedColIndex)  == 1 	);
    	setCommunityVoteCount(  	 cursor.getInt(Contract.Broadcasts.fieldNameCommunityVoteCountColIndex)  	);
    	
    	setLeadText(  	 cursor.getString(Contract.Broadcasts.fieldNameLeadTextColIndex)  	);
    	setContentId(  	 cursor.getString(Contract.Broadcasts.fieldNameContentIdColIndex)  	);
		// Overwrites the -1 initializer with the stored number.
		setCommunityVoting( cursor.getDouble(Contract.Broadcasts.fieldNameCommunityVotingColIndex));
		setHasTrailer( cursor.getInt(Contract.Broadcasts.fieldNameHasTrailerColIndex) == 1);
		setImdbId(cursor.getString(Contract.Broadcasts.fieldNameImdbIdColIndex));
	}
	
	/** Reads a broadcast from a database cursor using the older (Pre152) column indices.
	 * The flag is not evaluated; trailer and IMDb id are always reset. */
	public Broadcast(Cursor cursor, boolean version152)
	{
		// Same side effect on the process-wide time zone as the other cursor constructors.
		TimeZone.setDefault( DateUtils.getTimeZone() );
		
		// The Pre152 indices belong to the older column layout; mixing them with the current
		// indices would shift every field.
		setIdFromInt(	 cursor.getInt(Contract.Broadcasts.fieldNameBroadcastIdColIndexPre152) 		);
		setChannelIdFromInt(	 cursor.getInt(Contract.Broadcasts.fieldNameChannelIdColIndexPre152) 		);
		setTitle(			 cursor.getString(Contract.Broadcasts.fieldNameTitleColIndexPre152) 			);
		setAirTimeFromLong(	cursor.getLong(Contract.Broadcasts.fieldNameAirTimeColIndexPre152) 	);
		setAirTimeEndFromLong(	cursor.getLong(Contract.Broadcasts.fieldNameAirTimeEndColIndexPre152) 	);
		setCategoryIdFromInt(cursor.getInt(Contract.Broadcasts.fieldNameCategoryIdColIndexPre152));
		int tmpFavoriteSeriesId = cursor.getInt(Contract.Broadcasts.fieldNameFavoriteSeriesIdColIndexPre152);
		setFavoriteSeriesId(tmpFavoriteSeriesId > 0 ? tmpFavoriteSeriesId : FAVORITE_SERIES_ID_NONE);
		setFavorite( 	 cursor.getInt(Contract.Broadcasts.fieldNameFavoriteColIndexPre152) == 1 		);
		setEpisode( 	 cursor.getInt(Contract.Broadcasts.fieldNameEpisodeColIndexPre152) 	);
		setCountryOfProduction( 	 cursor.getString(Contract.Broadcasts.fieldNameCountryOfProductionColIndexPre152) 	);
		setSubTitle( 	 cursor.getString(Contract.Broadcasts.fieldNameSubTitleColIndexPre152) 	);
		setCategoryName( 	 cursor.getString(Contract.Broadcasts.fieldNameCategoryNameColIndexPre152) 	);
		setOriginalTitle( 	 cursor.getString(Contract.Broadcasts.fieldNameOriginalTitleColIndexPre152) 	);
		setAgeRating( 	 cursor.getString(Contract.Broadcasts.fieldNameAgeRatingColIndexPre152) 	);
		setShowviewNumber( 	 cursor.getString(Contract.Broadcasts.fieldNameShowViewNumberColIndexPre152) 	);
		setText( 	 cursor.getString(Contract.Broadcasts.fieldNameTextColIndexPre152) 	);
		
		String tmpPersons = cursor.getString(Contract.Broadcasts.fieldNamePersonsColIndexPre152);
    	if( !TvMovieUtils.isStringNull(tmpPersons) )
    	{
    		setPersons( parseJSON( tmpPersons , Person[].class ) );
    	}
    	
		setIsDolbyDigital( 	 cursor.getInt(Contract.Broadcasts.fieldNameIsDolbyDigitalColIndexPre152) == 1 	);
		
		setProductionYearFromInt(cursor.getInt(Contract.Broadcasts.fieldNameProductionYearColIndexPre152));
		
		String tmpPreviewPic = cursor.getString(Contract.Broadcasts.fieldNamePreviewImageColIndexPre152);
    	if( !TvMovieUtils.isStringNull(tmpPreviewPic) )
    	{
    		setPreviewImage( parseJSON( tmpPreviewPic , Image.class  ) );
    	}
		
		setSeason( 	 cursor.getInt(Contract.Broadcasts.fieldNameSeasonColIndexPre152) 	);
		setWeblink( 	 cursor.getString(Contract.Broadcasts.fieldNameWebLinkColIndexPre152) 	);
		String tmpImages = cursor.getString(Contract.Broadcasts.fieldNameImagesColIndexPre152);
		if( !TvMovieUtils.isStringNull(tmpImages) )
		{
			setImages( parseJSON( tmpImages, Image[].class ) );
		}
		
		String tmpRatings = cursor.getString(Contract.Broadcasts.fieldNameRatingsColIndexPre152);
		if( !TvMovieUtils.isStringNull(tmpRatings) )
		{
			setRatings( parseJSON( tmpRatings, Rating[].class ) );
		}
    	
		
    	
		setGenreName( 	 cursor.getString(Contract.Broadcasts.fieldNameGenreNameColIndexPre152) 	);
		setIsHd( 	 cursor.getInt(Contract.Broadcasts.fieldNameIsHdColIndexPre152) == 1 	);
		setGenreIdFromInt( 	 cursor.getInt(Contract.Broadcasts.fieldNameGenreIdColIndexPre152) 	);
		setPosition( 	 cursor.getString(Contract.Broadcasts.fieldNamePositionColIndexPre152) 	);
		setHighlightCategory( 	 cursor.getString(Contract.Broadcasts.fieldNameHighlightCategoryColIndexPre152) 	);
		
		
		String tmpBroadcastRepeat = cursor.getString(Contract.Broadcasts.fieldNameBroadcastRepeatColIndexPre152);
		if( !TvMovieUtils.isStringNull(tmpBroadcastRepeat) )
		{
			setBroadcastRepeat( parseJSON( tmpBroadcastRepeat, Broadcast[].class ) );
		}
		
		setConclusion( 	 cursor.getString(Contract.Broadcasts.fieldNameConclusionColIndexPre152) 	);
		setMovieStarValue( 	 cursor.getInt(Contract.Broadcasts.fieldNameMovieStarValueColIndexPre152) 	);
		setIsNew(  	 cursor.getInt(Contract.Broadcasts.fieldNameIsNewColIndexPre152) == 1 	);
    	setIsLive(  	 cursor.getInt(Contract.Broadcasts.fieldNameIsLiveColIndexPre152) == 1 	);
    	setIs16To9(  	 cursor.getInt(Contract.Broadcasts.fieldNameIs16To9ColIndexPre152) == 1 	);
    	setIsYouthProtected(  	 cursor.getInt(Contract.Broadcasts.fieldNameIsYouthProtectedColIndexPre152) == 1 	);
    	setCommunityVoteCount(  	 cursor.getInt(Contract.Broadcasts.fieldNameCommunityVoteCountColIndexPre152) 	);
    	
    	setLeadText(  	 cursor.getString(Contract.Broadcasts.fieldNameLeadTextColIndexPre152) 	);
    	setContentId(  	 cursor.getString(Contract.Broadcasts.fieldNameContentIdColIndexPre152) 	);
		setCommunityVoting( cursor.getDouble(Contract.Broadcasts.fieldNameCommunityVotingColIndexPre152));
		
		// Set explicitly so that both fields hold known values even though the old layout has no
		// such columns.
		setHasTrailer( false);
    	setImdbId("");
	}

	/** Reads a broadcast from a database cursor; trailer and IMDb id
	 * are only read for database version 12 and later. */
	public Broadcast(Cursor cursor, int fromDbVersion)
	{
		// Reads the current column indices, the same way as the single-argument constructor,
		// except for the version check at the end.
		TimeZone.setDefault(DateUtils.getTimeZone());

		setIdFromInt(cursor.getInt(Contract.Broadcasts.fieldNameBroadcastIdColIndex));
		setChannelIdFromInt(cursor.getInt(Contract.Broadcasts.fieldNameChannelIdColIndex));
		setTitle(cursor.getString(Contract.Broadcasts.fieldNameTitleColIndex));
		setAirTimeFromLong(cursor.getLong(Contract.Broadcasts.fieldNameAirTimeColIndex));
		setAirTimeEndFromLong(cursor.getLong(Contract.Broadcasts.fieldNameAirTimeEndColIndex));
		setCategoryIdFromInt(cursor.getInt(Contract.Broadcasts.fieldNameCategoryIdColIndex));

		int tmpFavoriteSeriesId = cursor.getInt(Contract.Broadcasts.fieldNameFavoriteSeriesIdColIndex);

		setFavoriteSeriesId(tmpFavoriteSeriesId > 0 ? tmpFavoriteSeriesId : FAVORITE_SERIES_ID_NONE);
		setFavorite(cursor.getInt(Contract.Broadcasts.fieldNameFavoriteColIndex) == 1);
		setEpisode(cursor.getInt(Contract.Broadcasts.fieldNameEpisodeColIndex));
		setCountryOfProduction(cursor.getString(Contract.Broadcasts.fieldNameCountryOfProductionColIndex));
		setSubTitle(cursor.getString(Contract.Broadcasts.fieldNameSubTitleColIndex));
		setCategoryName(cursor.getString(Contract.Broadcasts.fieldNameCategoryNameColIndex));
		setOriginalTitle(cursor.getString(Contract.Broadcasts.fieldNameOriginalTitleColIndex));
		setAgeRating(cursor.getString(Contract.Broadcasts.fieldNameAgeRatingColIndex));
		setShowviewNumber(cursor.getString(Contract.Broadcasts.fieldNameShowViewNumberColIndex));
		setText(cursor.getString(Contract.Broadcasts.fieldNameTextColIndex));

		String tmpPersons = cursor.getString(Contract.Broadcasts.fieldNamePersonsColIndex);

		if (!TvMovieUtils.isStringNull(tmpPersons)) {
			setPersons(parseJSON(tmpPersons, Person[].class));
		}

		setIsDolbyDigital(cursor.getInt(Contract.Broadcasts.fieldNameIsDolbyDigitalColIndex) == 1);
		setProductionYearFromInt(cursor.getInt(Contract.Broadcasts.fieldNameProductionYearColIndex));

		String tmpPreviewPic = cursor.getString(Contract.Broadcasts.fieldNamePreviewImageColIndex);

		if (!TvMovieUtils.isStringNull(tmpPreviewPic)) {
			setPreviewImage(parseJSON(tmpPreviewPic, Image.class));
		}

		setSeason(cursor.getInt(Contract.Broadcasts.fieldNameSeasonColIndex));
		setWeblink(cursor.getString(Contract.Broadcasts.fieldNameWebLinkColIndex));

		String tmpImages = cursor.getString(Contract.Broadcasts.fieldNameImagesColIndex);

		if (!TvMovieUtils.isStringNull(tmpImages)) {
			setImages(parseJSON(tmpImages, Image[].class));
		}

		String tmpRatings = cursor.getString(Contract.Broadcasts.fieldNameRatingsColIndex);

		if (!TvMovieUtils.isStringNull(tmpRatings)) {
			setRatings(parseJSON(tmpRatings, Rating[].class));
		}

		setGenreName(cursor.getString(Contract.Broadcasts.fieldNameGenreNameColIndex));
		setIsHd(cursor.getInt(Contract.Broadcasts.fieldNameIsHdColIndex) == 1);
		setGenreIdFromInt(cursor.getInt(Contract.Broadcasts.fieldNameGenreIdColIndex));
		setPosition(cursor.getString(Contract.Broadcasts.fieldNamePositionColIndex));
		setHighlightCategory(cursor.getString(Contract.Broadcasts.fieldNameHighlightCategoryColIndex));

		String tmpBroadcastRepeat = cursor.getString(Contract.Broadcasts.fieldNameBroadcastRepeatColIndex);

		if (!TvMovieUtils.isStringNull(tmpBroadcastRepeat)) {
			setBroadcastRepeat(parseJSON(tmpBroadcastRepeat, Broadcast[].class));
		}

		setConclusion(cursor.getString(Contract.Broadcasts.fieldNameConclusionColIndex));
		setMovieStarValue(cursor.getInt(Contract.Broadcasts.fieldNameMovieStarValueColIndex));
		setIsNew(cursor.getInt(Contract.Broadcasts.fieldNameIsNewColIndex) == 1);
		setIsLive(cursor.getInt(Contract.Broadcasts.fieldNameIsLiveColIndex) == 1);
		setIs16To9(cursor.getInt(Contract.Broadcasts.fieldNameIs16To9ColIndex) == 1);
		setIsYouthProtected(cursor.getInt(Contract.Broadcasts.fieldNameIsYouthProtectedColIndex) == 1);
		setCommunityVoteCount(cursor.getInt(Contract.Broadcasts.fieldNameCommunityVoteCountColIndex));
		setLeadText(cursor.getString(Contract.Broadcasts.fieldNameLeadTextColIndex));
		setContentId(cursor.getString(Contract.Broadcasts.fieldNameContentIdColIndex));
		setCommunityVoting(cursor.getDouble(Contract.Broadcasts.fieldNameCommunityVotingColIndex));

		// For versions below 12 the trailer and IMDb columns are not read, so hasTrailer stays
		// false and imdbId stays null until set.
		if( fromDbVersion >= 12 ) {
			setHasTrailer(cursor.getInt(Contract.Broadcasts.fieldNameHasTrailerColIndex) == 1); //1 = true || 0 = false
			setImdbId(cursor.getString(Contract.Broadcasts.fieldNameImdbIdColIndex));
		}
	}

    /**
     * Everything is delegated to readFromParcel, which also handles the older parcel layout.
     */
    public Broadcast(Parcel parcel)
    {
    	readFromParcel(parcel);
    }
	 
    /**
     * Reconciles the int and string forms through TvMovieUtils.getIntFromIntAndString and caches
     * the result in _id, so this getter writes state.
     */
    public int getId()
    {
    	_id = TvMovieUtils.getIntFromIntAndString( _id, id );
    	
        return _id;
    }

    /**
     * Integer.parseInt throws NumberFormatException when the text is not a whole number, for
     * example "12a", leaving id already replaced but _id unchanged.
     */
    public void setId(String id)
    {
        this.id = TvMovieUtils.returnNotNullString(id);
        this._id = Integer.parseInt(this.id);
    }
    
    /**
     * Math.round resolves to its float overload for a long argument and returns the int stored in
     * _id; the string form is built from the original long.
     */
    public void setIdFromLong(long id)
    {
    	this._id =  Math.round(id) ;
        this.id = String.valueOf(id);
    }
    public void setIdFromInt(int id)
    {
    	this._id = id;
        this.id = String.valueOf(id);
    }

    /**
     * Same reconcile-and-cache step as getId, for the channel.
     */
    public int getChannelId()
    {
    	_channelId = TvMovieUtils.getIntFromIntAndString( _channelId, channelId ) ;
    	
        return _channelId;
    }

    public void setChannelIdFromInt(int channelId)
    {
        _channelId = channelId;
        // String concatenation gives the decimal text, e.g. 42 becomes "42".
        this.channelId = channelId + "";
    }

    /**
     * Most text getters pass the raw field through TvMovieUtils.returnNotNullString rather than
     * returning it directly; the setters store exactly what they get.
     */
    public String getTitle()
    {
        return TvMovieUtils.returnNotNullString(title);
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Parses lazily and caches: once _airTime is non-null the string is not looked at again until
     * a setter replaces both forms.
     */
    public Date getAirTime()
    {
		// Lock on the shared static parser, since another thread may be using it on a different
		// Broadcast at the same moment.
		synchronized (dateParser) {
	    	if( _airTime == null )
	    	{ 
	    		// With no usable string, the current time is used and the string is rewritten from
	    		// it, so later ContentValues and parcels carry the same instant.
	    		if( TvMovieUtils.isStringNull(airTime) )
				{
					_airTime = new Date();
					this.airTime = dateParser.format(_airTime);
				}else
				{
					try
					{
						_airTime = dateParser.parse(airTime);
					}
					catch(ParseException e)
					{
						this._airTime = new Date();
						this.airTime = dateParser.format(_airTime);
					}
				}
	    	}
    	
			return _airTime;
		}
    }

    /**
     * Parses eagerly, unlike getAirTime; empty or unparseable input sets both forms to the current
     * time instead of throwing.
     */
    public void setAirTime(String airTime)
    {
		synchronized (dateParser) {
	    	if( TvMovieUtils.isStringNull(airTime) )
			{
				_airTime = new Date();
				this.airTime = dateParser.format(_airTime);
			}else
			{
				this.airTime = airTime;
				try
				{
				
					_airTime = dateParser.parse(airTime);
				}
				catch(ParseException e)
				{
					this._airTime = new Date();
					this.airTime = dateParser.format(_airTime);
				}
			}
		}
    }
    /**
     * Takes epoch milliseconds; DateFormat.format accepts the boxed Long as a Number and formats
     * it as that instant.
     */
    public void setAirTimeFromLong(long airTime)
    {
		synchronized (dateParser) {
			this._airTime = new Date(airTime);
	        this.airTime = dateParser.format(airTime);
		}
    }

	/** this provides a Java-Date object parsed from airTimeEnd
	 */
    public Date getAirTimeEnd()
    {
		// Same lazy parse, cache and fallback to the current time as getAirTime, applied to the
		// end time.
		synchronized (dateParser) {
	    	if( _airTimeEnd == null )
	    	{
	    		if( TvMovieUtils.isStringNull(airTimeEnd) )
				{
					_airTimeEnd = new Date();
					this.airTimeEnd = dateParser.format(_airTimeEnd);
				}
	    		else
	    		{
	    			try
	    			{
						_airTimeEnd =   dateParser.parse(airTimeEnd);
	    			}
	    			catch(ParseException e)
	    			{
	    				this._airTimeEnd = new Date();
	    				this.airTimeEnd = dateParser.format(_airTimeEnd);
	    			}
				}
	    	}
    	
	        return _airTimeEnd;
        
		}
    }

    /**
     * Mirrors setAirTimeFromLong for the end time, keeping both forms in step.
     */
    public void setAirTimeEndFromLong(long airTimeEnd)
    {
		synchronized (dateParser) {
				this._airTimeEnd = new Date(airTimeEnd);
		        this.airTimeEnd = dateParser.format(airTimeEnd);
		}
    }

    /**
     * Reconciles and caches in _categoryId in the same way as getId.
     */
    public int getCategoryId()
    {
    	_categoryId = TvMovieUtils.getIntFromIntAndString( _categoryId , categoryId);
        return _categoryId;
    }

    /**
     * Can throw NumberFormatException like setId when the text is not a whole number.
     */
    public void setCategoryId(String categoryId)
    {
        this.categoryId = TvMovieUtils.returnNotNullString(categoryId);
        this._categoryId = Integer.parseInt(this.categoryId);
    }

    /**
     * Keeps both category forms in step without any parsing.
     */
    public void setCategoryIdFromInt(int categoryId)
    {
        this._categoryId = categoryId;
        this.categoryId = String.valueOf(categoryId);
    }
    
    /**
     * The favoriteSeriesId attribute is used for identifying if this broadcast
     * is part of a broadcast series (favorite series id > 0)
     * and also saves if this single broadcast was manually deleted (favorite series id equals -2)
     * @return favoriteSeriesId
     */
    public int getFavoriteSeriesId() {
		return favoriteSeriesId;
	}

	/**
	 * Accepts any int; the meaning of positive, -1 and -2 is described on the getter above.
	 */
	public void setFavoriteSeriesId(int favoriteSeriesId) {
		this.favoriteSeriesId = favoriteSeriesId;
	}

    public boolean isFavorite()
    {
        return favorite;
    }

    public void setFavorite(boolean favorite)
    {
        this.favorite = favorite;
    }

    public int getEpisode()
    {
        return episode;
    }

    /**
     * Throws NumberFormatException on text that is not a whole number; the int overload below
     * avoids parsing.
     */
    public void setEpisode(String episode)
    {
        this.episode = Integer.parseInt(TvMovieUtils.returnNotNullString(episode));
    }
    
    public void setEpisode(int episode)
    {
    	this.episode = episode;
    }

    public String getCountryOfProduction()
    {
        return TvMovieUtils.returnNotNullString(countryOfProduction);
    }

    /**
     * Rewrites the " | " separator to ", ", so "D | F" is stored as "D, F"; input rejected by
     * TvMovieUtils.isStringNull leaves the previous value in place.
     */
    public void setCountryOfProduction(String countryOfProduction)
    {
    	if(!TvMovieUtils.isStringNull(countryOfProduction))
    	{
    		this.countryOfProduction = countryOfProduction.replace(" | ", HUMAN_READABLE_COUNTRIES_DELIM);
    	}
        
    }

    /**
     * Splits the stored text on "|" and rejoins the trimmed parts with ", ", so "D|F" becomes "D,
     * F"; text already rewritten by the setter has no spaced separators left.
     */
    public String getCountryOfProductionString()
    {
    	String countryOfProduction = getCountryOfProduction();
    	StringBuilder countryProductionSb;
    	boolean first = true;
        
		// Empty input is returned as it came, so the tokenizer never runs on it.
		if( countryOfProduction == null || countryOfProduction.length() == 0 )
		{
			return countryOfProduction;
		}

        countryProductionSb = new StringBuilder();
        // StringTokenizer drops empty tokens, so "D||F" still gives "D, F" without an empty entry.
        StringTokenizer tokenizer = new StringTokenizer(countryOfProduction, "|");

        while( tokenizer.hasMoreTokens() )
        {
            // The flag puts the separator between tokens only, never before the first one.
            if( first )
                first = false;
            else
                countryProductionSb.append(HUMAN_READABLE_COUNTRIES_DELIM);

            countryProductionSb.append(tokenizer.nextToken().trim());
        }

        return countryProductionSb.toString();
    }

    public String getSubTitle()
    {
        return TvMovieUtils.returnNotNullString(subTitle);
    }

    public void setSubTitle(String subTitle)
    {
        this.subTitle = subTitle;
    }

    public String getCategoryName()
    {
        return TvMovieUtils.returnNotNullString(categoryName);
    }

    public void setCategoryName(String categoryName)
    {
        this.categoryName = categoryName;
    }

    public String getOriginalTitle()
    {
        return TvMovieUtils.returnNotNullString(originalTitle);
    }

    public void setOriginalTitle(String originalTitle)
    {
        this.originalTitle = originalTitle;
    }

    /**
     * Three stored codes are turned into display text, "Unbekannt" becoming "-1"; every other
     * value passes through unchanged.
     */
    public String getAgeRating()
    {
    	if( ageRating != null )
    	{
    		if ( ageRating.equals("KeineJugendfreige") )
	    	{
	    		return "Keine Jugendfreigabe";
	    	}
	    	else if ( ageRating.equals("OhneAltersbeschränkung") )
	    	{
	    		return "Ohne Altersbeschränkung";
	    	}
	    	else if( ageRating.equals("Unbekannt")	)
	    	{
	    		return "-1";
	    	}
    	}
    	
        // Because getContentValues stores this mapped value, a later read meets the display text,
        // which matches none of the codes and so is returned as is.
        return TvMovieUtils.returnNotNullString(ageRating);
    }

    public void setAgeRating(String ageRating)
    {
        this.ageRating = ageRating;
    }

    public String getShowviewNumber()
    {
        return TvMovieUtils.returnNotNullString(showviewNumber);
    }

    public void setShowviewNumber(String showviewNumber)
    {
        this.showviewNumber = showviewNumber;
    }

    public String getText()
    {
        return TvMovieUtils.returnNotNullString(text);
    }

    public void setText(String text)
    {
        this.text = text;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes to its elements show up in
     * this object.
     */
    public List<Person> getPersons()
    {
        return persons;
    }

    public void setPersons(Person[] persons)
    {
    	// Arrays.asList gives a fixed-size list backed by the array: set works, add and remove
    	// throw UnsupportedOperationException.
    	this.persons = (persons != null ? Arrays.asList(persons) : null);
    }

    public boolean isDolbyDigital()
    {
        return isDolbyDigital;
    }

    public void setIsDolbyDigital(boolean isDolbyDigital)
    {
        this.isDolbyDigital = isDolbyDigital;
    }

    public int getProductionYear()
    {
    	// Reconciles the int and string forms and caches the result in _productionYear.
    	_productionYear = TvMovieUtils.getIntFromIntAndString( _productionYear, productionYear );
        return _productionYear;
    }

    public void setProductionYear(String productionYear)
    {
    	this.productionYear = TvMovieUtils.returnNotNullString(productionYear);
    	// Throws NumberFormatException on text that is not a whole number, like the other
    	// String-based numeric setters.
    	this._productionYear = Integer.parseInt(this.productionYear);
    }

    public void setProductionYearFromInt(int productionYear)
    {
        this.productionYear = String.valueOf(productionYear);
        this._productionYear = productionYear;
    }


    /** Wrapper-Method that returns a String-representation of the ProductionYear
     */
    public String getProductionYearString()
    {
		// A missing year is 0 here, so this returns "0" rather than an empty string.
		return getProductionYear()+"";
    }

    public Image getPreviewImage()
    {
        // May be null when no image was set, or an empty Image when stored JSON failed to parse.
        return previewImage;
    }

    public void setPreviewImage(Image previewImage)
    {
        this.previewImage = previewImage;
    }

    public int getSeason()
    {
        return season;
    }

    public void setSeason(String season)
    {
        // Throws NumberFormatException on text that is not a whole number.
        this.season = Integer.parseInt(TvMovieUtils.returnNotNullString(season));
    }
    
    public void setSeason(int season)
    {
    	this.season = season;
    }

    public String getWeblink()
    {
        return TvMovieUtils.returnNotNullString(weblink);
    }

    public void setWeblink(String weblink)
    {
        this.weblink = weblink;
    }

    /**
     * Builds a new fixed-size list view over the array on each call; it returns null rather than
     * an empty list when no images are set.
     */
    public List<Image> getImages()
    {
    	if( images == null )
    	{
    		return null;
    	}
    	
    	return Arrays.asList( images );
    }

    public void setImages(Image[] images)
    {
        this.images = images;
    }
    
    /**
     * Same null-or-view rule as getImages, applied to the ratings.
     */
    public List<Rating> getRatings()
    {
    	if( this.ratings != null )
    	{
    		return Arrays.asList(this.ratings);
    	}
    	
        return null;
    }

    public void setRatings(Rating[] ratings)
    {
        this.ratings = ratings;
    }

    /**
     * The genre "NN" is shown as an empty string; any other value passes through
     * returnNotNullString.
     */
    public String getGenreName()
    {
    	if( !TvMovieUtils.returnNotNullString(genreName).equals("NN")  )
    	{
    		return TvMovieUtils.returnNotNullString(genreName);
    	}
    	else
    	{
    		return "";
    	}
    	
        
    }

    public void setGenreName(String genreName)
    {
        this.genreName = genreName;
    }

    public boolean isHd()
    {
        return isHd;
    }

    public void setIsHd(boolean isHd)
    {
        this.isHd = isHd;
    }

    /**
     * Merges the int and string forms and caches the result, as getId and getChannelId do.
     */
    public int getGenreId()
    {
    	_genreId = TvMovieUtils.getIntFromIntAndString( _genreId, genreId );
        return _genreId;
    }

    public void setGenreId(String genreId)
    {
        this.genreId = TvMovieUtils.returnNotNullString(genreId);
        this._genreId = Integer.parseInt(this.genreId);
    }
    
    public void setGenreIdFromInt(int genreId)
    {
    	this.genreId = String.valueOf(genreId);
    	this._genreId = genreId;
    }

    public String getPosition()
    {
        return TvMovieUtils.returnNotNullString(position);
    }

    public void setPosition(String position)
    {
        this.position = position;
    }

    public String getHighlightCategory()
    {
        return TvMovieUtils.returnNotNullString(highlightCategory);
    }

    public void setHighlightCategory(String highlightCategory)
    {
        this.highlightCategory = highlightCategory;
    }

    public List<Broadcast> getBroadcastRepeat()
    {
        return broadcastRepeat;
    }

    /**
     * Same fixed-size Arrays.asList view as setPersons; a null array clears the list.
     */
    public void setBroadcastRepeat(Broadcast[] broadcastRepeat)
    {
        this.broadcastRepeat = ( broadcastRepeat != null ? Arrays.asList( broadcastRepeat ) : null );
    }


    public int getMovieStarValue()
    {
        return movieStarValue;
    }

    public void setMovieStarValue(String movieStarValue)
    {
        // Throws NumberFormatException on text that is not a whole number.
        this.movieStarValue = Integer.parseInt(TvMovieUtils.returnNotNullString(movieStarValue));
    }
    
    public void setMovieStarValue(int movieStarValue)
    {
        this.movieStarValue = movieStarValue;
    }

	public String getConclusion()
	{
		return TvMovieUtils.returnNotNullString(conclusion);
	}

	public void setConclusion(String conclusion)
	{
			this.conclusion = conclusion;
	}

	public boolean isNew()
	{
		return isNew;
	}

	public void setIsNew(boolean isNew)
	{
		this.isNew = isNew;
	}
	
	public boolean isLive()
    {
        return isLive;
    }

    public void setIsLive(boolean isLive)
    {
        this.isLive = isLive;
    }

	public boolean is16To9()
	{
		return is16To9;
	}

	public void setIs16To9(boolean is16To9)
	{
		this.is16To9 = is16To9;
	}

	public boolean isYouthProtected()
	{
		return isYouthProtected;
	}

	public void setIsYouthProtected(boolean isYouthProtected)
	{
		this.isYouthProtected = isYouthProtected;
	}

	public int getCommunityVoteCount()
	{
		return communityVoteCount;
	}

    public void setCommunityVoteCount( int communityVoteCount )
    {
        this.communityVoteCount = communityVoteCount;
    }

    public double getCommunityVoting()
    {
        return communityVoting;
    }

    public void setCommunityVoting( double communityVoting )
    {
        this.communityVoting = communityVoting;
    }

    public String getLeadText()
    {
        return TvMovieUtils.returnNotNullString(leadText);
    }

    public void setLeadText(String leadText)
    {
        this.leadText = leadText;
    }
    
    public String getContentId()
    {
    	return TvMovieUtils.returnNotNullString(contentId);
    }
    
    public void setContentId(String contentId) {this.contentId = contentId;}

    /**
     * Only the first five ratings are checked: values 0, 0 and 3 give true, while a positive value
     * only at index 5 gives false.
     */
    public boolean isHasSpecialMovieValues() {
        if (ratings == null) return false;
        for (int i = 0; i < ratings.length && i < 5; i++) {
            if (ratings[i].getValue() > 0) return true;
        }
        return false;
    }

	public String getImdbId()
	{
		return TvMovieUtils.returnNotNullString(imdbId);
	}
	
	public void setImdbId(String imdbId)
	{
		this.imdbId = imdbId;
	}

	/** Returns true if there's a trailer for this broadcast and
	 *  if the api level is above 18 (JELLY_BEAN_MR2)
     */
	public boolean isHasTrailer() {
        // On API level 18 or lower this is false even when hasTrailer is set, and getContentValues
        // and writeToParcel store this result rather than the raw field.
        return hasTrailer && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
	
	public void setHasTrailer(boolean hasTrailer) {
		this.hasTrailer = hasTrailer;
	}

	/**
	 * Returns a String with origin of production and production year
	 */
	public String getOriginText()
	{
		// Joins the countries and the year with one space, so "D, F" and 1999 give "D, F 1999"; a
		// year alone gives "1999", and neither gives "".
		StringBuilder originTextSb = new StringBuilder();
		String cop = getCountryOfProductionString();
		int productionYear = getProductionYear();

		if( cop != null && cop.length() > 0 )     		/* check if there's one country of production	*/
		{
			originTextSb.append(cop);
		}

		if( productionYear > 0 )	/* check if there's a production year */
		{
			if( originTextSb.length() > 0 )
			{
				originTextSb.append(" ");
			}
			originTextSb.append(productionYear);
		}
		
		return originTextSb.toString();
	}

    /** Returns a value between 0 and 1 (float) that represents the percentage
     * of airtime spent.
     */
	public float getCompleted()
	{
		// Fraction of the airing elapsed so far: with start 0, end 3,600,000 and now 900,000 the
		// result is 900000 / 3600000 = 0.25.
		long now = System.currentTimeMillis();
		long start = getAirTime().getTime();
		long end;
		long diff = 0;
		float completed = 0;

		// Not yet started gives 0, and the end time is only fetched when this test fails.
		if( now <= start)
		{
			completed = 0;
		}
		else if(now >= (end = getAirTimeEnd().getTime()))
		{
			completed = 1;
		}
		else
		{
			diff = now - start;
			long dur = end - start;
			completed = (float)diff/dur;
		}

		return completed;
	}

	/** Returns the length of a broadcast in minutes if both airTime and airTimeEnd are set.
	 * Otherwise 1 is returned
	 * @return int Length in minutes
	 * */
	public int getReadableLengthInMinutes()
	{
		// Whole minutes, truncated: an airing of 5,400,000 ms gives 5400000 / 60000 = 90. If
		// either time string is null the result is 1, and an unparseable string falls back to the
		// current time in the getters.
		return (int)(airTimeEnd != null && airTime != null ? (getAirTimeEnd().getTime() - getAirTime().getTime()) / (SECONDS_IN_MINUTE * 1000L) : 1);
	}
	
	@Override
	public String toString()
	{
		// Prints a subset of the raw fields rather than the getters, so unset values appear as
		// null.
		return "ClassPojo [position = " + position + ", highlightCategory = " + highlightCategory + ", airTimeEnd = "
				+ airTimeEnd + ", episode = " + episode + ", countryOfProduction = " + countryOfProduction + ", id = "
				+ id + ", _id = " + _id + ", subTitle = " + subTitle + ", categoryName = " + categoryName + ", title = "
				+ title + ", originalTitle = " + originalTitle + ", showviewNumber = " + showviewNumber + ", text = "
				+ text + ", channelId = " + channelId + ", categoryId = " + categoryId + ", persons = " + persons
				+ ", isDolbyDigital = " + isDolbyDigital + ", productionYear = " + productionYear + ", previewImage = "
				+ previewImage + ", season = " + season + ", weblink = " + weblink + ", airTime = " + airTime
				+ ", images = " + images + ", genreName = " + genreName + ", isHd = " + isHd + ", genreId = " + genreId
				+ "]";
	}


	
	
	/**
	 * Parses text with RestClient.gsonConverter; on failure the stack trace is printed and a new
	 * instance from the no-argument constructor is returned instead of the exception.
	 */
	private <T> T parseJSON(String string, Class<T> targetObject)
	{
		try
		{
			return RestClient.gsonConverter.fromJson( string, targetObject );
		}	
		catch (JsonSyntaxException e)
		{
			e.printStackTrace();
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
		}
		
		try {
			// For array targets such as Person[].class, Class.newInstance throws
			// InstantiationException, so those callers get null, whereas Image.class yields an
			// empty Image.
			return targetObject.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return null;
	}

    /**
     * Reads fields in exactly the order writeToParcel writes them; if the read throws, the parcel
     * is rewound and read again using the older layout.
     */
    protected void readFromParcel(Parcel parcel)
    {
    	// Start position saved so that the fallback can rewind to the first field of this
    	// broadcast.
    	int offset = parcel.dataPosition();
        try
        {
	    	this.setIdFromInt( 					 parcel.readInt() );                  
	        this.setChannelIdFromInt( 			 parcel.readInt() );             
	        this.setTitle( 						 parcel.readString() );                   
	        this.setAirTimeFromLong( 			 parcel.readLong() );                   
	        this.setAirTimeEndFromLong( 		 parcel.readLong() );                   
	        // writeToParcel puts the BroadcastCategory number derived from the category name here,
	        // so after a round trip categoryId matches the name, e.g. "Sport" gives 5.
	        this.setCategoryIdFromInt( 			 parcel.readInt() );                
	        // Written straight from the field, so -2 survives the parcel, unlike a cursor read.
	        this.setFavoriteSeriesId( 			 parcel.readInt() );                
	        this.setFavorite( 					 parcel.readByte() == 1 );                  
	        this.setEpisode( 					 parcel.readInt() );                      
	        this.setCountryOfProduction( 		 parcel.readString() ); 
	        this.setSubTitle( 					 parcel.readString());          
	        this.setCategoryName( 				 parcel.readString() );        
	        this.setOriginalTitle( 				 parcel.readString() );         
	        this.setAgeRating( 					 parcel.readString() );           
	        this.setShowviewNumber( 			 parcel.readString() );           	      
	        this.setText( 						 parcel.readString() );              
	        
			String tmpContributors = parcel.readString();
			
			// writeToParcel writes "" for a null list, which is expected to fail
			// TvMovieUtils.isStringValide and so restore null.
			this.setPersons( TvMovieUtils.isStringValide(tmpContributors) ? parseJSON( tmpContributors , Person[].class ) : null );
				 
	        this.setIsDolbyDigital( 			 parcel.readByte() == 1 );               
	        this.setProductionYearFromInt( 		 parcel.readInt() );            
	        
			String tmpPreviewImage = parcel.readString();
			
			this.setPreviewImage(  TvMovieUtils.isStringValide(tmpPreviewImage) ? parseJSON( tmpPreviewImage , Image.class) : null );
	        this.setSeason( 					 parcel.readInt() );                       
	        this.setWeblink( 					 parcel.readString() );                      
	        
	        String tmpImages = parcel.readString();
	        
	        this.setImages( TvMovieUtils.isStringValide(tmpImages ) ? parseJSON( tmpImages , Image[].class) : null );
	        
	        String tmpRatings = parcel.readString();
	        
	        this.setRatings( TvMovieUtils.isStringValide(tmpRatings) ? parseJSON( tmpRatings , Rating[].class ) : null );
	        this.setGenreName( 					 parcel.readString() );              
	        this.setIsHd( 						 parcel.readByte() == 1 );                
	        this.setGenreIdFromInt( 						 parcel.readInt() );                 
	        this.setPosition( 					 parcel.readString() );               
	        this.setHighlightCategory( 			 parcel.readString() );            
	        
	        String tmpBroadcastRepeat = parcel.readString();
	        
	        this.setBroadcastRepeat( TvMovieUtils.isStringValide( tmpBroadcastRepeat  ) ? parseJSON( tmpBroadcastRepeat , Broadcast[].class ) : null );
	        this.setConclusion( 				 parcel.readString() );
	        this.setMovieStarValue( 			 parcel.readInt() );
	        this.setIsNew( 						 parcel.readByte() == 1 );
	        this.setIsLive( 		 			 parcel.readByte() == 1 );
	        this.setIs16To9( 		 			 parcel.readByte() == 1 );
	        this.setIsYouthProtected(			 parcel.readByte() == 1 );
	        this.setCommunityVoteCount(			 parcel.readInt() );
	        this.setLeadText(					 parcel.readString() );
	        this.setContentId(					 parcel.readString() );
			// The last three fields exist only in the current layout;
			// tryUnparcelFromBroadcastPre152 stops after communityVoting.
			this.setCommunityVoting(parcel.readDouble());
			this.setHasTrailer(parcel.readByte() == 1);
	        this.setImdbId(parcel.readString());
        } catch (IllegalStateException e)
        {
        	// Values set before the failure stay unless the fallback read overwrites them, as it
        	// does for every field both layouts share.
        	tryUnparcelFromBroadcastPre152(parcel, offset);
        }
        catch (JsonSyntaxException e)
        {
        	tryUnparcelFromBroadcastPre152(parcel, offset);
        }
    }
    
    /** Reads the older parcel layout, skipping the fields that are no longer used. */
    protected void tryUnparcelFromBroadcastPre152(Parcel parcel, int offset)
    {
    	// Rewinds to the saved start so that the older layout is read from its first field.
    	parcel.setDataPosition(offset);
    	
    	try
        {
	    	this.setIdFromInt( 					 parcel.readInt() );                  
	        this.setChannelIdFromInt( 			 parcel.readInt() );             
	        this.setTitle( 						 parcel.readString() );                   
	        this.setAirTimeFromLong( 			 parcel.readLong() );                   
	        this.setAirTimeEndFromLong( 		 parcel.readLong() );                   
	        this.setCategoryIdFromInt( 			 parcel.readInt() );                
	        this.setFavoriteSeriesId( 			 parcel.readInt() );                
	        this.setFavorite( 					 parcel.readByte() == 1 );                  
	        this.setEpisode( 					 parcel.readInt() );                      
	        this.setCountryOfProduction( 		 parcel.readString() ); 
	        // Skipped values must still be read: omitting one read would shift every later field
	        // onto the wrong value.
	        parcel.readString(); // unused
	        parcel.readString(); // unused
	        this.setSubTitle( 					 parcel.readString());          
	        this.setCategoryName( 				 parcel.readString() );        
	        this.setOriginalTitle( 				 parcel.readString() );         
	        this.setAgeRating( 					 parcel.readString() );           
	        this.setShowviewNumber( 			 parcel.readString() );           
	        parcel.readString(); // unused
	        this.setText( 						 parcel.readString() );              
	        
			String tmpContributors = parcel.readString();
			
			this.setPersons( TvMovieUtils.isStringValide(tmpContributors) ? parseJSON( tmpContributors , Person[].class ) : null );
				 
	        this.setIsDolbyDigital( 			 parcel.readByte() == 1 );               
	        this.setProductionYearFromInt( 		 parcel.readInt() );            
	        
			String tmpPreviewImage = parcel.readString();
			
			this.setPreviewImage(  TvMovieUtils.isStringValide(tmpPreviewImage) ? parseJSON( tmpPreviewImage , Image.class) : null );
	        this.setSeason( 					 parcel.readInt() );                       
	        this.setWeblink( 					 parcel.readString() );                      
	        
	        String tmpImages = parcel.readString();
	        
	        this.setImages( TvMovieUtils.isStringValide(tmpImages ) ? parseJSON( tmpImages , Image[].class) : null );
	        
	        String tmpRatings = parcel.readString();
	        
	        this.setRatings( TvMovieUtils.isStringValide(tmpRatings) ? parseJSON( tmpRatings , Rating[].class ) : null );
	        this.setGenreName( 					 parcel.readString() );              
	        this.setIsHd( 						 parcel.readByte() == 1 );                
	        this.setGenreIdFromInt( 						 parcel.readInt() );                 
	        // Another old-layout string that is read only to keep the position aligned.
	        parcel.readString(); // unused
	        this.setPosition( 					 parcel.readString() );               
	        this.setHighlightCategory( 			 parcel.readString() );            
	        
	        String tmpBroadcastRepeat = parcel.readString();
	        
	        this.setBroadcastRepeat( TvMovieUtils.isStringValide( tmpBroadcastRepeat  ) ? parseJSON( tmpBroadcastRepeat , Broadcast[].class ) : null );
	        this.setConclusion( 				 parcel.readString() );
	        this.setMovieStarValue( 			 parcel.readInt() );
	        this.setIsNew( 						 parcel.readByte() == 1 );
	        this.setIsLive( 		 			 parcel.readByte() == 1 );
	        this.setIs16To9( 		 			 parcel.readByte() == 1 );
	        // Old-layout flag bytes are consumed in place for the same alignment reason.
	        parcel.readByte(); // unused
	        this.setIsYouthProtected(			 parcel.readByte() == 1 );
	        parcel.readByte(); // unused
	        parcel.readByte(); // unused
	        this.setCommunityVoteCount(			 parcel.readInt() );
	        this.setLeadText(					 parcel.readString() );
	        this.setContentId(					 parcel.readString() );
	        // The old layout ends here; hasTrailer and imdbId keep whatever the failed
	        // current-layout read had already set, or their initial values.
	        this.setCommunityVoting(parcel.readDouble());
        }
        catch (IllegalStateException e)
        {
        	// keep the values read so far
        }
        catch (JsonSyntaxException e)
        {
        	// keep the values read so far
        }
    }

    /**
     * Required by Parcelable; both the single and the array factory delegate to the parcel
     * constructor or plain array creation.
     */
    public static final Parcelable.Creator<Broadcast> CREATOR = new Parcelable.Creator<Broadcast>()
    {
        @Override
        public Broadcast createFromParcel(Parcel parcel)
        {
            return new Broadcast(parcel);
        }

        @Override
        public Broadcast[] newArray(int size)
        {
            return new Broadcast[size];
        }
    };
    
/**
 * Maps this broadcast to column-keyed values for the content provider. Booleans become 1 or 0,
 * nested lists become JSON text or "" when null, and the time getters may fill in the current time
 * for unparseable strings.
 */
public ContentValues getContentValues()
{
	ContentValues broadcastContentValues = new ContentValues();

	// Calls getId, which reconciles and caches the id before it is stored.
	broadcastContentValues.put( "_id", 			getId() );
	broadcastContentValues.put( "channelid", 				getChannelId()  );
	broadcastContentValues.put( "title", 					getTitle() ); 
	broadcastContentValues.put( "airtime", 				getAirTime().getTime() ); 
	broadcastContentValues.put( "airtimeend", 			getAirTimeEnd().getTime() ); 
	// The category column comes from the category name, not from categoryId: an unknown or null
	// name gives Sonstiges, 0.
	broadcastContentValues.put( "category", 			 BroadcastCategory.getByName(getCategoryName()).getId() ); 
	// Stored as held in memory, -2 included, although the cursor constructors read -2 back as -1.
	broadcastContentValues.put( "favoriteSeries", 	getFavoriteSeriesId() ); 
	broadcastContentValues.put( "favorite", 				isFavorite() ? 1 : 0 ); 
	broadcastContentValues.put( "episode", 					getEpisode() ); 
	broadcastContentValues.put( "countryOfProduction", 	getCountryOfProduction() ); 
	broadcastContentValues.put( "subTitle", 				getSubTitle() ); 
	broadcastContentValues.put( "categoryName", 			getCategoryName() ); 
	broadcastContentValues.put( "originalTitle", 			getOriginalTitle() ); 
	// Stores the mapped display text returned by getAgeRating, not the raw code.
	broadcastContentValues.put( "ageRating", 				getAgeRating() ); 
	broadcastContentValues.put( "showviewNumber", 		getShowviewNumber() ); 
	broadcastContentValues.put( "text", 					getText() );
	// Empty string for a missing list, which the cursor constructors skip through isStringNull,
	// leaving the field null.
	broadcastContentValues.put( "persons", 				(getPersons() != null ? RestClient.gsonConverter.toJson(getPersons()) : "") );
	broadcastContentValues.put( "isDolbyDigital", 			isDolbyDigital() ? 1 : 0 ); 
	broadcastContentValues.put( "productionYear", 		getProductionYear() ); 
	broadcastContentValues.put( "previewImage", 			(getPreviewImage() != null ? RestClient.gsonConverter.toJson(getPreviewImage()) : "") );
	broadcastContentValues.put( "season", 					getSeason() ); 
	broadcastContentValues.put( "weblink", 				getWeblink() ); 
	broadcastContentValues.put( "images", 					(getImages() != null ? RestClient.gsonConverter.toJson(getImages()) : "") );
	broadcastContentValues.put( "ratings", 					(getRatings() != null ? RestClient.gsonConverter.toJson(getRatings()) : "") );
	broadcastContentValues.put( "genreName", 				getGenreName() ); 
	broadcastContentValues.put( "isHd", 					isHd() ? 1 : 0 ); 
	broadcastContentValues.put( "genreId", 				getGenreId() ); 
	broadcastContentValues.put( "position", 				getPosition() ); 
	broadcastContentValues.put( "highlightCategory", 	getHighlightCategory() ); 
	broadcastContentValues.put( "broadcastRepeat", 		(getBroadcastRepeat() != null ? RestClient.gsonConverter.toJson(getBroadcastRepeat()) : "") );
	
    broadcastContentValues.put("movieStarValue", 			getMovieStarValue() );

	broadcastContentValues.put("conclusion", 				getConclusion() );
    broadcastContentValues.put("isNew", 					isNew() ? (byte)1 : (byte)0 );
    broadcastContentValues.put("isLive", 					isLive() ? (byte)1 : (byte)0 );
    // The is16To9 flag is written under the key is19To9, so any reader of this column has to use
    // that key.
    broadcastContentValues.put("is19To9", 					is16To9() ? (byte)1 : (byte)0 );
    broadcastContentValues.put("isYouthProtected", 		isYouthProtected() ? (byte)1 : (byte)0 );
    broadcastContentValues.put("communityVoteCount", 		getCommunityVoteCount() );

	broadcastContentValues.put("leadText", 				getLeadText() );
	broadcastContentValues.put("contentId", 				getContentId() );
	broadcastContentValues.put("communityVoting", 		getCommunityVoting() );

    // Stores the API-level-gated result of isHasTrailer, so on API 18 or lower the column is 0.
    broadcastContentValues.put("hasTrailer", 				isHasTrailer() ? (byte)1 : (byte)0 );
    broadcastContentValues.put("imdbId", 					getImdbId());
    
	return broadcastContentValues;
}

/**
 * Builds a row that keeps this broadcast's id and descriptive content (episode, text, persons,
 * images, ratings, repeats, age rating) while taking per-airing fields such as channel, title,
 * start time, favourite state and category from singleBroadcast.
 */
public ContentValues mergeContentValuesFromSingleBroadcast(Broadcast singleBroadcast, boolean isFollowetBroadcastFromTheSeries)
{
	ContentValues singleBroadcastContentValues = new ContentValues();

	singleBroadcastContentValues.put( "_id", 			getId() );
	singleBroadcastContentValues.put( "channelid", 				singleBroadcast.getChannelId() );
	singleBroadcastContentValues.put( "title", 					singleBroadcast.getTitle() ); 
	singleBroadcastContentValues.put( "airtime", 				singleBroadcast.getAirTime().getTime() ); 
	// When the flag is true the end time stays this broadcast's own, otherwise it comes from
	// singleBroadcast along with the start time.
	if( isFollowetBroadcastFromTheSeries )
		singleBroadcastContentValues.put( "airtimeend", 			getAirTimeEnd().getTime() ); 
	else
		singleBroadcastContentValues.put( "airtimeend", 			singleBroadcast.getAirTimeEnd().getTime() ); 
	// Category derived from singleBroadcast's name in the same way as in getContentValues, with
	// unknown names giving 0.
	singleBroadcastContentValues.put( "category", 			 BroadcastCategory.getByName(singleBroadcast.getCategoryName()).getId() ); 
	singleBroadcastContentValues.put( "favoriteSeries", 	singleBroadcast.getFavoriteSeriesId() ); 
	singleBroadcastContentValues.put( "favorite", 				singleBroadcast.isFavorite() ? 1 : 0 ); 
	singleBroadcastContentValues.put( "episode", 				getEpisode() ); 
	singleBroadcastContentValues.put( "countryOfProduction", 	getCountryOfProduction() ); 
	singleBroadcastContentValues.put( "subTitle", 				singleBroadcast.getSubTitle() ); 
	singleBroadcastContentValues.put( "categoryName", 			singleBroadcast.getCategoryName() ); 
	singleBroadcastContentValues.put( "originalTitle", 			singleBroadcast.getOriginalTitle() ); 
	singleBroadcastContentValues.put( "ageRating", 				getAgeRating() ); 
	singleBroadcastContentValues.put( "showviewNumber", 		getShowviewNumber() ); 
	singleBroadcastContentValues.put( "text", 					getText() ); 
	singleBroadcastContentValues.put( "persons", 				(getPersons() != null ? RestClient.gsonConverter.toJson(getPersons()) : "") );
	singleBroadcastContentValues.put( "isDolbyDigital", 			isDolbyDigital() ? 1 : 0 ); 
	singleBroadcastContentValues.put( "productionYear", 		getProductionYear() ); 
	singleBroadcastContentValues.put( "previewImage", 			(singleBroadcast.getPreviewImage() != null ? RestClient.gsonConverter.toJson(singleBroadcast.getPreviewImage()) : "") );
	singleBroadcastContentValues.put( "season", 					getSeason() ); 
	singleBroadcastContentValues.put( "weblink", 				getWeblink() ); 
	singleBroadcastContentValues.put( "images", 					(getImages() != null ? RestClient.gsonConverter.toJson(getImages()) : "") );
	singleBroadcastContentValues.put( "genreName", 				singleBroadcast.getGenreName() ); 
	singleBroadcastContentValues.put( "ratings", 					(getRatings() != null ? RestClient.gsonConverter.toJson(getRatings()) : "") );
	singleBroadcastContentValues.put( "isHd", 					isHd() ? 1 : 0 ); 
	singleBroadcastContentValues.put( "genreId", 				singleBroadcast.getGenreId() ); 
	singleBroadcastContentValues.put( "position", 				singleBroadcast.getPosition() ); 
	singleBroadcastContentValues.put( "highlightCategory", 		singleBroadcast.getHighlightCategory() ); 
	singleBroadcastContentValues.put( "broadcastRepeat", 		(getBroadcastRepeat() != null ? RestClient.gsonConverter.toJson(getBroadcastRepeat()) : "") );
	
	singleBroadcastContentValues.put("movieStarValue", 			singleBroadcast.getMovieStarValue() );
	singleBroadcastContentValues.put("conclusion", 				getConclusion() );
    singleBroadcastContentValues.put("isNew", 					singleBroadcast.isNew() ? (byte)1 : (byte)0 );
    singleBroadcastContentValues.put("isLive", 					singleBroadcast.isLive() ? (byte)1 : (byte)0 );
    singleBroadcastContentValues.put("is19To9", 				is16To9() ? (byte)1 : (byte)0 );
    singleBroadcastContentValues.put("isYouthProtected", 		isYouthProtected() ? (byte)1 : (byte)0 );
    singleBroadcastContentValues.put("communityVoteCount", 		singleBroadcast.getCommunityVoteCount() );

	singleBroadcastContentValues.put("leadText", 				getLeadText() );
	singleBroadcastContentValues.put("contentId", 				getContentId() );
	singleBroadcastContentValues.put("communityVoting", 		singleBroadcast.getCommunityVoting() );

    // Here the gated trailer flag goes in as a Boolean value rather than a 1 or 0 byte.
    singleBroadcastContentValues.put("hasTrailer", 				singleBroadcast.isHasTrailer());
    singleBroadcastContentValues.put("imdbId", 				singleBroadcast.getImdbId());

	return singleBroadcastContentValues;
}

    /**
     * Returns 0, meaning the parcel carries no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order is a contract with readFromParcel: adding, removing or reordering a field
     * here without matching it there shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        
        parcel.writeInt( this.getId() );                    
        parcel.writeInt( this.getChannelId() );                  
        parcel.writeString( this.getTitle() );                             
        // Going through the getters means an unparseable time string is written as the current
        // time.
        parcel.writeLong( this.getAirTime().getTime() );   
        parcel.writeLong( this.getAirTimeEnd().getTime() );   
        // Writes the category number derived from the name, not the categoryId field;
        // readFromParcel stores it as categoryId.
        parcel.writeInt(  BroadcastCategory.getByName(this.getCategoryName()).getId()  );   
        parcel.writeInt( this.getFavoriteSeriesId() );   
        parcel.writeByte( (byte) ( this.isFavorite() ? 1 : 0 )  );   
        parcel.writeInt( this.getEpisode() );                
        parcel.writeString( this.getCountryOfProduction() );  
        parcel.writeString( this.getSubTitle() );   
        parcel.writeString( this.getCategoryName() );  
        parcel.writeString( this.getOriginalTitle() );   
        parcel.writeString( this.getAgeRating() );   
        parcel.writeString( this.getShowviewNumber() );   
        parcel.writeString( this.getText() );   
        
       
		// Null lists are written as "" so that the reader sees a placeholder string, never a
		// missing value.
		parcel.writeString( getPersons() != null ? RestClient.gsonConverter.toJson( getPersons() )  : "" );
		
        // Reads the raw field rather than the getter, which gives the same value since
        // isDolbyDigital() only returns it.
        parcel.writeByte( (byte)( this.isDolbyDigital ?  1 : 0) );
        parcel.writeInt( this.getProductionYear() );
        
        
    	parcel.writeString( getPreviewImage() != null ? RestClient.gsonConverter.toJson( getPreviewImage() ) : "" );
        parcel.writeInt( this.getSeason() );   
        parcel.writeString( this.getWeblink() );  
        

		
		parcel.writeString( getImages() != null ? RestClient.gsonConverter.toJson( getImages() )  : "" );
		
		parcel.writeString( getRatings() != null ? RestClient.gsonConverter.toJson( getRatings() )  : "" );
        
        
        parcel.writeString( this.getGenreName() );  
        parcel.writeByte( (byte)( this.isHd ? 1 : 0 ) );
        parcel.writeInt( this.getGenreId() );   
        parcel.writeString( this.getPosition() ); 
        parcel.writeString( this.getHighlightCategory() );  
        
		parcel.writeString( getBroadcastRepeat() != null ?  RestClient.gsonConverter.toJson( getBroadcastRepeat() )   : ""  );
		
        
        parcel.writeString( this.getConclusion() );
        parcel.writeInt(this.getMovieStarValue() );
        parcel.writeByte((byte)(this.isNew() ? 1 : 0 ));
        parcel.writeByte((byte)(this.isLive() ? 1 : 0 ));
        parcel.writeByte((byte)(this.is16To9() ? 1 : 0 ));
        parcel.writeByte((byte)(this.isYouthProtected() ? 1 : 0 ));
        parcel.writeInt( this.getCommunityVoteCount() );
        parcel.writeString( this.getLeadText() );
        parcel.writeString(this.getContentId());
		parcel.writeDouble(this.getCommunityVoting());
		// Stores the gated isHasTrailer result, so a broadcast parcelled on API 18 or lower
		// arrives with hasTrailer false.
		parcel.writeByte((byte)(this.isHasTrailer() ? 1 : 0));
		parcel.writeString(this.getImdbId());
    }
    
    
	/**
	 * Fixed category numbers 0 to 6 used for the category column and the parcel; Sonstiges, 0, is
	 * the catch-all for both lookups.
	 */
	public static enum BroadcastCategory
	{
		Spielfilm(1), Serien(2), Unterhaltung(3), Reportage(4), Sport(5), Kinder(6), Sonstiges(0);

		private final int id;
		// new instance is declared private so that another instance cannot be
		// created
		private BroadcastCategory(int id)
		{
			this.id = id;
		}
		
		/**
		 * Returns the constant's name, so toString output is exactly what getByName matches
		 * against.
		 */
		@Override
		public final String toString(){ return name(); }
	
		public final int getId(){ return id; }

		/**
		 * Any number outside 1 to 6, such as 0, 7 or -1, gives Sonstiges.
		 */
		public static BroadcastCategory getById(int id)
		{
			switch (id)
			{
				case 1:
					return Spielfilm;
				case 2:
					return Serien;
				case 3:
					return Unterhaltung;
				case 4:
					return Reportage;
				case 5:
					return Sport;
				case 6:
					return Kinder;
				default:
					return Sonstiges;
			}
		}
		
		/**
		 * Matches the constant's name exactly and case-sensitively, so "sport" or null gives
		 * Sonstiges, as does any text that is not one of these names.
		 */
		public static BroadcastCategory getByName(String categoryName)
		{
			if( Spielfilm.name().equals(categoryName) )
			{
				return Spielfilm;
			}else if( Serien.name().equals(categoryName) )
			{
				return Serien;
			}
			else if( Unterhaltung.name().equals(categoryName) )
			{
				return Unterhaltung;
			}
			else if( Reportage.name().equals(categoryName) )
			{
				return Reportage;
			}
			else if( Sport.name().equals(categoryName) )
			{
				return Sport;
			}
			else if( Kinder.name().equals(categoryName) )
			{
				return Kinder;
			}
			else
			{
				return Sonstiges;
			}
		}
	}
}
