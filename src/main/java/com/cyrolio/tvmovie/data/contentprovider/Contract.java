/*
 * Defines the fixed names that the app's content provider and SQLite database share: the provider
 * authority and content URIs, the database file name and version, table and column names,
 * projections, the sort order and purge selections. Each column-index group comes from a static
 * counter that advances in declaration order. As a result, each index equals the position of its
 * column in the matching projection array, so a cursor queried with that projection can be read by
 * constant index. Older column layouts, each with its own index group and projection, sit next to
 * the current one.
 */
package com.cyrolio.tvmovie.data.contentprovider;

import android.net.Uri;
import android.provider.BaseColumns;

public class Contract {

	/**
	 * Provider authority; BASE_CONTENT_URI, every Broadcasts content URI and the MIME type name
	 * are built from it, so changing it moves all of them at once.
	 */
	final static public String AUTHORITY = "com.cyrolio.tvmovie.contentprovider";
	final static public Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

	final static public String DATABASE_NAME = "TVMovie.db";
	/**
	 * Schema version number; upgrade checks such as DailyTipTable.onUpgrade compare old and new
	 * versions against fixed thresholds, e.g. 12 meets DailyTipTable's newVersion >= 8 test.
	 */
	final static public int DATABASE_VERSION = 12;

	/**
	 * Implementing BaseColumns supplies the inherited _ID constant, which every projection below
	 * uses as its first entry and which equals fieldNameBroadcastId.
	 */
	public static class Broadcasts implements BaseColumns {

		// Column indexes -------------------------------------------------------------------------

		static int columnIndex = 1;

		/**
		 * Index 0 is taken as columnIndex - 1 without incrementing. Static fields initialise in
		 * textual order, so moving, inserting or deleting a line shifts every index after it, and
		 * the change must be mirrored in DEFAULT_PROJECTION. These are not compile-time constants
		 * because they read a mutable counter, so they cannot serve as switch case labels.
		 */
		public static final int fieldNameBroadcastIdColIndex = columnIndex - 1;
		/**
		 * Post-increment hands out the counter's current value and then advances it: channel id
		 * gets 1, title 2, air time 3, and so on.
		 */
		public static final int fieldNameChannelIdColIndex = columnIndex++;
		public static final int fieldNameTitleColIndex = columnIndex++;
		public static final int fieldNameAirTimeColIndex = columnIndex++;
		public static final int fieldNameAirTimeEndColIndex = columnIndex++;
		public static final int fieldNameCategoryIdColIndex = columnIndex++;
		public static final int fieldNameFavoriteSeriesIdColIndex = columnIndex++;
		public static final int fieldNameFavoriteColIndex = columnIndex++;
		public static final int fieldNameEpisodeColIndex = columnIndex++;
		public static final int fieldNameCountryOfProductionColIndex = columnIndex++;
		public static final int fieldNameSubTitleColIndex = columnIndex++;
		public static final int fieldNameCategoryNameColIndex = columnIndex++;
		public static final int fieldNameOriginalTitleColIndex = columnIndex++;
		public static final int fieldNameAgeRatingColIndex = columnIndex++;
		public static final int fieldNameShowViewNumberColIndex = columnIndex++;
		public static final int fieldNameTextColIndex = columnIndex++;
		public static final int fieldNamePersonsColIndex = columnIndex++;
		public static final int fieldNameIsDolbyDigitalColIndex = columnIndex++;
		public static final int fieldNameProductionYearColIndex = columnIndex++;
		public static final int fieldNamePreviewImageColIndex = columnIndex++;
		public static final int fieldNameSeasonColIndex = columnIndex++;
		public static final int fieldNameWebLinkColIndex = columnIndex++;
		public static final int fieldNameImagesColIndex = columnIndex++;
		public static final int fieldNameRatingsColIndex = columnIndex++;
		public static final int fieldNameGenreNameColIndex = columnIndex++;
		public static final int fieldNameIsHdColIndex = columnIndex++;
		public static final int fieldNameGenreIdColIndex = columnIndex++;
		public static final int fieldNamePositionColIndex = columnIndex++;
		public static final int fieldNameHighlightCategoryColIndex = columnIndex++;
		public static final int fieldNameBroadcastRepeatColIndex = columnIndex++;
		public static final int fieldNameConclusionColIndex = columnIndex++;
		public static final int fieldNameMovieStarValueColIndex = columnIndex++;
		public static final int fieldNameIsNewColIndex = columnIndex++;
		public static final int fieldNameIsLiveColIndex = columnIndex++;
		public static final int fieldNameIs16To9ColIndex = columnIndex++; // Database column name is 'is19To9'
		public static final int fieldNameIsYouthProtectedColIndex = columnIndex++;
		public static final int fieldNameCommunityVoteCountColIndex = columnIndex++;
		public static final int fieldNameLeadTextColIndex = columnIndex++;
		public static final int fieldNameContentIdColIndex = columnIndex++;
		public static final int fieldNameCommunityVotingColIndex = columnIndex++;
		/**
		 * hasTrailer at 40 and imdbId at 41 are the only indexes past the 40 entries of
		 * DEFAULT_PROJECTION_PRE_1_5_4, so indexes 0 to 39 also read that projection.
		 */
		public static final int fieldNameHasTrailerColIndex = columnIndex++;
		/**
		 * Last index 41 matches the 42 entries of DEFAULT_PROJECTION; the counter is left at 42.
		 */
		public static final int fieldNameImdbIdColIndex = columnIndex++;

		/**
		 * Separate counter for the pre-1.5.2 layout with the same 0-then-post-increment scheme;
		 * its 47 indexes, 0 to 46, line up with DEFAULT_PROJECTION_PRE_1_5_2.
		 */
		static int preColumnIndex = 1;
		public static final int fieldNameBroadcastIdColIndexPre152 = preColumnIndex - 1;
		public static final int fieldNameChannelIdColIndexPre152 = preColumnIndex++;
		public static final int fieldNameTitleColIndexPre152 = preColumnIndex++;
		public static final int fieldNameAirTimeColIndexPre152 = preColumnIndex++;
		public static final int fieldNameAirTimeEndColIndexPre152 = preColumnIndex++;
		public static final int fieldNameCategoryIdColIndexPre152 = preColumnIndex++;
		public static final int fieldNameFavoriteSeriesIdColIndexPre152 = preColumnIndex++;
		public static final int fieldNameFavoriteColIndexPre152 = preColumnIndex++;
		public static final int fieldNameEpisodeColIndexPre152 = preColumnIndex++;
		public static final int fieldNameCountryOfProductionColIndexPre152 = preColumnIndex++;
		/**
		 * Reference number (10) and link (11) exist only in this layout, so from here on these
		 * indexes differ from the current ones, e.g. subtitle is 12 here but 10 in the current
		 * group.
		 */
		public static final int fieldNameReferenceNumberColIndexPre152 = preColumnIndex++;
		public static final int fieldNameLinkColIndexPre152 = preColumnIndex++;
		public static final int fieldNameSubTitleColIndexPre152 = preColumnIndex++;
		public static final int fieldNameCategoryNameColIndexPre152 = preColumnIndex++;
		public static final int fieldNameOriginalTitleColIndexPre152 = preColumnIndex++;
		public static final int fieldNameAgeRatingColIndexPre152 = preColumnIndex++;
		public static final int fieldNameShowViewNumberColIndexPre152 = preColumnIndex++;
		public static final int fieldNameBruttoLengthColIndexPre152 = preColumnIndex++;
		public static final int fieldNameTextColIndexPre152 = preColumnIndex++;
		public static final int fieldNamePersonsColIndexPre152 = preColumnIndex++;
		public static final int fieldNameIsDolbyDigitalColIndexPre152 = preColumnIndex++;
		public static final int fieldNameProductionYearColIndexPre152 = preColumnIndex++;
		public static final int fieldNamePreviewImageColIndexPre152 = preColumnIndex++;
		public static final int fieldNameSeasonColIndexPre152 = preColumnIndex++;
		public static final int fieldNameWebLinkColIndexPre152 = preColumnIndex++;
		public static final int fieldNameImagesColIndexPre152 = preColumnIndex++;
		public static final int fieldNameRatingsColIndexPre152 = preColumnIndex++;
		public static final int fieldNameGenreNameColIndexPre152 = preColumnIndex++;
		public static final int fieldNameIsHdColIndexPre152 = preColumnIndex++;
		public static final int fieldNameGenreIdColIndexPre152 = preColumnIndex++;
		public static final int fieldNameWrapperIdColIndexPre152 = preColumnIndex++;
		public static final int fieldNamePositionColIndexPre152 = preColumnIndex++;
		public static final int fieldNameHighlightCategoryColIndexPre152 = preColumnIndex++;
		public static final int fieldNameBroadcastRepeatColIndexPre152 = preColumnIndex++;
		public static final int fieldNameConclusionColIndexPre152 = preColumnIndex++;
		public static final int fieldNameMovieStarValueColIndexPre152 = preColumnIndex++;
		public static final int fieldNameIsNewColIndexPre152 = preColumnIndex++;
		public static final int fieldNameIsLiveColIndexPre152 = preColumnIndex++;
		public static final int fieldNameIs16To9ColIndexPre152 = preColumnIndex++; // Database column name is 'is19To9'
		/**
		 * The second-audio-program, audio-description and close-captions flags appear only in this
		 * group and in DEFAULT_PROJECTION_PRE_1_5_2.
		 */
		public static final int fieldNameIsSecondAudioProgramColIndexPre152 = preColumnIndex++;
		public static final int fieldNameIsYouthProtectedColIndexPre152 = preColumnIndex++;
		public static final int fieldNameIsAudioDescriptionColIndexPre152 = preColumnIndex++;
		public static final int fieldNameIsCloseCaptionsColIndexPre152 = preColumnIndex++;
		public static final int fieldNameCommunityVoteCountColIndexPre152 = preColumnIndex++;
		public static final int fieldNameLeadTextColIndexPre152 = preColumnIndex++;
		public static final int fieldNameContentIdColIndexPre152 = preColumnIndex++;
		public static final int fieldNameCommunityVotingColIndexPre152 = preColumnIndex++;

		/**
		 * Counter for the oldest layout starts at 0 and post-increments from the first field,
		 * giving 0 to 8 for the nine columns of DEFAULT_PROJECTION_PRE_1_5_0.
		 */
		static int columnIndexPre150 = 0;
		public static final int fieldNameBroadcastIdColIndex_pre_1_5_0 = columnIndexPre150++;
		public static final int fieldNameChannelIdColIndex_pre_1_5_0 = columnIndexPre150++;
		public static final int fieldNameTitleColIndex_pre_1_5_0 = columnIndexPre150++;
		public static final int fieldNameAirTimeColIndex_pre_1_5_0 = columnIndexPre150++;
		public static final int fieldNameAirTimeEndColIndex_pre_1_5_0 = columnIndexPre150++;
		/**
		 * The data column sits at 5, and from here the order departs from later layouts: favorite
		 * is 6 here but 7 now, and category is 7 here but 5 now.
		 */
		public static final int fieldNameDataColIndex_pre_1_5_0 = columnIndexPre150++;
		public static final int fieldNameFavoriteColIndex_pre_1_5_0 = columnIndexPre150++;
		public static final int fieldNameCategoryIdColIndex_pre_1_5_0 = columnIndexPre150++;
		public static final int fieldNameFavoriteSeriesIdColIndex_pre_1_5_0 = columnIndexPre150++;

		//-----------------------------------------------------------------------------------------

		static public final String BROADCASTS_TABLENAME = "broadcasts";
		/**
		 * Table names double as the URI path segments below, so each table and its provider path
		 * carry the same string.
		 */
		static public final String CHANNELPOS_TABLENAME = "broadcast_position";
		static public final String DAILY_TIP_TABLENAME = "daily_tip";
		static public final String FAVORITE_SERIES_TABLENAME = "favorite_series";

		/**
		 * Evaluates to "com.cyrolio.tvmovie.contentprovider.provider".
		 */
		static public final String MIMETYPE_NAME = AUTHORITY + ".provider";
		/**
		 * The type part reuses the broadcasts table name, "broadcasts".
		 */
		static public final String MIMETYPE_TYPE = BROADCASTS_TABLENAME;

		static public final int CONTENT_URI_PATTERN_MANY = 1;
		static public final int CONTENT_URI_PATTERN_ONE = 2;
		static public final String CONTENT_URI_PATH = BROADCASTS_TABLENAME;
		static public final String CONTENT_CHANNELPOS_URI_PATH = CHANNELPOS_TABLENAME;
		static public final String CONTENT_DAILY_TIP_URI_PATH = DAILY_TIP_TABLENAME;
		static public final String CONTENT_FAVORITE_SERIES_URI_PATH = FAVORITE_SERIES_TABLENAME;

		static final public Uri contentBroadcastUri = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(CONTENT_URI_PATH).build();
		static final public Uri contentChannelPosUri = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(CONTENT_CHANNELPOS_URI_PATH).build();
		static final public Uri contentFavoriteSeriesUri = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(CONTENT_FAVORITE_SERIES_URI_PATH).build();
		static final public Uri contentDailyTipUri = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(CONTENT_DAILY_TIP_URI_PATH).build();

		// Fieldnames -----------------------------------------------------------------------------

		static final public String fieldNameBroadcastId = "_id";
		/**
		 * The index constants above are positions in projections built from these names, not
		 * positions in this list, so the order of declarations here does not matter.
		 */
		static final public String fieldNameChannelId = "channelid";
		/**
		 * channelpos appears in no broadcasts projection, only in DEFAULT_CHANNELPOS_PROJECTION
		 * and the table-qualified DEFAULT_SORT_ORDER.
		 */
		static final public String fieldNameChannelPos = "channelpos";
		static final public String fieldNameTitle = "title";
		static final public String fieldNameAirTime = "airtime";
		static final public String fieldNameAirTimeEnd = "airtimeend";
		static final public String fieldNameCategoryId = "category";
		static final public String fieldNameFavoriteSeriesId = "favoriteSeries";
		static final public String fieldNameFavorite = "favorite";
		static final public String fieldNameEpisode = "episode";
		static final public String fieldNameCountryOfProduction = "countryOfProduction";
		/**
		 * Among the projections here, referenceNumber, link, bruttoLength, wrapperId and the
		 * second-audio, audio-description and close-captions names appear only in
		 * DEFAULT_PROJECTION_PRE_1_5_2.
		 */
		static final public String fieldNameReferenceNumber = "referenceNumber";
		static final public String fieldNameLink = "link";
		static final public String fieldNameSubTitle = "subTitle";
		static final public String fieldNameCategoryName = "categoryName";
		static final public String fieldNameOriginalTitle = "originalTitle";
		static final public String fieldNameAgeRating = "ageRating";
		static final public String fieldNameShowViewNumber = "showviewNumber";
		static final public String fieldNameBruttoLength = "bruttoLength";
		static final public String fieldNameText = "text";
		static final public String fieldNamePersons = "persons";
		static final public String fieldNameIsDolbyDigital = "isDolbyDigital";
		static final public String fieldNameProductionYear = "productionYear";
		static final public String fieldNamePreviewImage = "previewImage";
		static final public String fieldNameSeason = "season";
		static final public String fieldNameWebLink = "weblink";
		static final public String fieldNameImages = "images";
		static final public String fieldNameRatings = "ratings";
		static final public String fieldNameGenreName = "genreName";
		static final public String fieldNameIsHd = "isHd";
		static final public String fieldNameGenreId = "genreId";
		static final public String fieldNameWrapperId = "wrapperId";
		static final public String fieldNamePosition = "position";
		static final public String fieldNameHighlightCategory = "highlightCategory";
		static final public String fieldNameBroadcastRepeat = "broadcastRepeat";
		static final public String fieldNameConclusion = "conclusion";
		static final public String fieldNameMovieStarValue = "movieStarValue";
		static final public String fieldNameIsNew = "isNew";
		static final public String fieldNameIsLive = "isLive";
		static final public String fieldNameIs16To9 = "is19To9"; // Database column name is 'is19To9'
		static final public String fieldNameIsSecondAudioProgram = "isSecondAudioProgram";
		static final public String fieldNameIsYouthProtected = "isYouthProtected";
		static final public String fieldNameIsAudioDescription = "isAudioDescription";
		static final public String fieldNameIsCloseCaptions = "isCloseCaptions";
		static final public String fieldNameCommunityVoteCount = "communityVoteCount";
		static final public String fieldNameLeadText = "leadText";
		static final public String fieldNameContentId = "contentId";
		static final public String fieldNameCommunityVoting = "communityVoting";
		static final public String fieldNameHasTrailer = "hasTrailer";
		static final public String fieldNameImdbId = "imdbId";

		/**
		 * Names for the oldest layout; each equals its current counterpart string except data,
		 * which has no current column.
		 */
		static final public String fieldNameId_pre_1_5_0 = "_id";
		static final public String fieldNameTitle_pre_1_5_0 = "title";
		static final public String fieldNameAirTime_pre_1_5_0 = "airtime";
		static final public String fieldNameAirTimeEnd_pre_1_5_0 = "airtimeend";
		static final public String fieldNameData_pre_1_5_0 = "data";
		static final public String fieldNameFavorite_pre_1_5_0 = "favorite";
		static final public String fieldNameCategoryId_pre_1_5_0 = "category";
		static final public String fieldNameFavoriteSeriesId_pre_1_5_0 = "favoriteSeries";
		static final public String fieldNameChannelId_pre_1_5_0 = "channelid";

		// --------------------------------------------------------------------------------------

		static final public String PURGE_SELECTION = fieldNameAirTime + " < ? ";
		/**
		 * PURGE_SELECTION reads "airtime < ? " and needs one bound argument, matching rows that
		 * air before it; this selection has no placeholder and matches every row with a
		 * non-negative channel id.
		 */
		static final public String CHANNELPOS_PURGE_SELECTION = fieldNameChannelId + " >= 0";
		/**
		 * Produces "broadcasts.airtime ASC, broadcast_position.channelpos ASC,
		 * broadcasts.channelid ASC": earliest air time first, ties ordered by channel position,
		 * then by channel id. The table-qualified names resolve only in a query whose FROM clause
		 * includes both tables.
		 */
		static final public String DEFAULT_SORT_ORDER = BROADCASTS_TABLENAME + "." + fieldNameAirTime + " ASC, " + CHANNELPOS_TABLENAME + "." + fieldNameChannelPos + " ASC, " + BROADCASTS_TABLENAME + "." + fieldNameChannelId + " ASC";
		/**
		 * Matches the four columns that DailyTipTable creates, in the same order: _id, channelid,
		 * title, airtime.
		 */
		static final public String[] DAILY_TIP_PROJECTION = { _ID, fieldNameChannelId, fieldNameTitle, fieldNameAirTime };
		/**
		 * Nine columns in the order of the _pre_1_5_0 indexes, so index 5 reads data.
		 */
		static final public String[] DEFAULT_PROJECTION_PRE_1_5_0 = { _ID, fieldNameChannelId_pre_1_5_0, fieldNameTitle_pre_1_5_0, fieldNameAirTime_pre_1_5_0, fieldNameAirTimeEnd_pre_1_5_0, fieldNameData_pre_1_5_0, fieldNameFavorite_pre_1_5_0, fieldNameCategoryId_pre_1_5_0, fieldNameFavoriteSeriesId_pre_1_5_0 };
		/**
		 * 42 columns in exactly the order of the current index constants; a new column must be
		 * appended here with a matching index added after imdbId, or every later index shifts.
		 */
		static final public String[] DEFAULT_PROJECTION = { _ID, fieldNameChannelId, fieldNameTitle, fieldNameAirTime, fieldNameAirTimeEnd, fieldNameCategoryId, fieldNameFavoriteSeriesId, fieldNameFavorite, fieldNameEpisode, fieldNameCountryOfProduction, fieldNameSubTitle, fieldNameCategoryName, fieldNameOriginalTitle, fieldNameAgeRating, fieldNameShowViewNumber, fieldNameText, fieldNamePersons, fieldNameIsDolbyDigital, fieldNameProductionYear, fieldNamePreviewImage, fieldNameSeason, fieldNameWebLink, fieldNameImages, fieldNameRatings, fieldNameGenreName, fieldNameIsHd, fieldNameGenreId, fieldNamePosition, fieldNameHighlightCategory, fieldNameBroadcastRepeat, fieldNameConclusion, fieldNameMovieStarValue, fieldNameIsNew, fieldNameIsLive, fieldNameIs16To9, fieldNameIsYouthProtected, fieldNameCommunityVoteCount, fieldNameLeadText, fieldNameContentId, fieldNameCommunityVoting, fieldNameHasTrailer, fieldNameImdbId };
		/**
		 * 47 columns aligned with the Pre152 indexes, e.g. index 10 is referenceNumber and 17 is
		 * bruttoLength.
		 */
		static final public String[] DEFAULT_PROJECTION_PRE_1_5_2 = { _ID, fieldNameChannelId, fieldNameTitle, fieldNameAirTime, fieldNameAirTimeEnd, fieldNameCategoryId, fieldNameFavoriteSeriesId, fieldNameFavorite, fieldNameEpisode, fieldNameCountryOfProduction, fieldNameReferenceNumber, fieldNameLink, fieldNameSubTitle, fieldNameCategoryName, fieldNameOriginalTitle, fieldNameAgeRating, fieldNameShowViewNumber, fieldNameBruttoLength, fieldNameText, fieldNamePersons, fieldNameIsDolbyDigital, fieldNameProductionYear, fieldNamePreviewImage, fieldNameSeason, fieldNameWebLink, fieldNameImages, fieldNameRatings, fieldNameGenreName, fieldNameIsHd, fieldNameGenreId, fieldNameWrapperId, fieldNamePosition, fieldNameHighlightCategory, fieldNameBroadcastRepeat, fieldNameConclusion, fieldNameMovieStarValue, fieldNameIsNew, fieldNameIsLive, fieldNameIs16To9, fieldNameIsSecondAudioProgram, fieldNameIsYouthProtected, fieldNameIsAudioDescription, fieldNameIsCloseCaptions, fieldNameCommunityVoteCount, fieldNameLeadText, fieldNameContentId, fieldNameCommunityVoting };
		/**
		 * Same as DEFAULT_PROJECTION without its last two columns, hasTrailer and imdbId, so its
		 * 40 entries share indexes 0 to 39 with the current constants.
		 */
		static final public String[] DEFAULT_PROJECTION_PRE_1_5_4 = { _ID, fieldNameChannelId, fieldNameTitle, fieldNameAirTime, fieldNameAirTimeEnd, fieldNameCategoryId, fieldNameFavoriteSeriesId, fieldNameFavorite, fieldNameEpisode, fieldNameCountryOfProduction, fieldNameSubTitle, fieldNameCategoryName, fieldNameOriginalTitle, fieldNameAgeRating, fieldNameShowViewNumber, fieldNameText, fieldNamePersons, fieldNameIsDolbyDigital, fieldNameProductionYear, fieldNamePreviewImage, fieldNameSeason, fieldNameWebLink, fieldNameImages, fieldNameRatings, fieldNameGenreName, fieldNameIsHd, fieldNameGenreId, fieldNamePosition, fieldNameHighlightCategory, fieldNameBroadcastRepeat, fieldNameConclusion, fieldNameMovieStarValue, fieldNameIsNew, fieldNameIsLive, fieldNameIs16To9, fieldNameIsYouthProtected, fieldNameCommunityVoteCount, fieldNameLeadText, fieldNameContentId, fieldNameCommunityVoting };
		/**
		 * Channel id at position 0 and channel position at 1; no index constants are defined for
		 * this projection.
		 */
		static final public String[] DEFAULT_CHANNELPOS_PROJECTION = { fieldNameChannelId, fieldNameChannelPos };

	} // End of Class Broadcasts

} // End of Class Contract
