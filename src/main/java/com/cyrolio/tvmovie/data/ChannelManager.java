/*
 * Keeps the channel packages received from the REST layer, an id-to-channel index built from them,
 * and the user's ordered selection of channels shown in the channel screen. The selection is saved
 * through a content provider as one row per channel (id and position). When that table is empty,
 * it is read back from a comma separated id list in shared preferences. setPackages must run
 * before most other calls, because reading the selection, looking up packages and building the id
 * index all walk the packages list. Static tables give fallback short names and mark which channel
 * ids count as pay TV, which in turn drives the pay-TV flag kept in Settings. Adding or removing a
 * channel saves the selection, updates that flag and notifies an optional callback.
 */
package com.cyrolio.tvmovie.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.SparseArray;

import com.cyrolio.tvmovie.data.contentprovider.Contract;
import com.cyrolio.tvmovie.rest.model.Channel;
import com.cyrolio.tvmovie.rest.model.ResultChannels;
import com.cyrolio.tvmovie.util.Settings;
import com.cyrolio.tvmovie.util.TvMovieUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * One of the main tasks of this class is to store the ids of the channels that are actively used for the listview
 * of the channel screen. Its singleton since it manages the active channels related to the installation itself
 * not to the UI.
 * */
public class ChannelManager {
	
	private final static String TAG = ChannelManager.class.getName();

	/**
	 * Shared preferences file name and key under which a comma separated list of channel ids is
	 * read, both by the fallback in readUserChannels and by the migration helper.
	 */
	public static final String PREFERENCE_NAME = "channels";
	public static final String PREFERENCE_KEY = "channels";

	/**
	 * Created lazily by getDefaultInstance; all later calls return this same object.
	 */
	private static ChannelManager instance = null;
	/**
	 * Set to true by each successful saveUserChannels and read through the getter below; no code
	 * in this class sets it back to false.
	 */
	private static boolean channelsUpdatedAndTVListNeedReload = false;
	public static boolean isChannelsUpdatedAndTVListNeedReload() {
		return channelsUpdatedAndTVListNeedReload;
	}

	/**
	 * Null until setPackages; getPackage, getChannelList(int) and readUserChannels iterate it
	 * without a null check.
	 */
	private List<ResultChannels> packages = null;
	/**
	 * Rebuilt from scratch on every setPackages call; while it is null, getChannelByID returns
	 * null.
	 */
	private SparseArray<Channel> allChannelsByID;

    /**
     * Fallback short names keyed by channel id, used by getChannelShortName when the id is not
     * among the loaded packages; 187 is only the initial capacity.
     */
    private static SparseArray<String> allChannelShortNamesByIdPrecompiled = new SparseArray<String>(187);
    /**
     * Only the presence of a key is used by the pay-TV checks, never the stored name.
     */
    private static SparseArray<String> allPayTvChannels;

	/**
	 * Ordered selection; a channel's index here is written as its channelpos when saved, so list
	 * order is display order.
	 */
	private ArrayList<Channel> userChannels;

	static {

		allChannelShortNamesByIdPrecompiled.put(1, "ARD");
		allChannelShortNamesByIdPrecompiled.put(2, "ZDF");
		allChannelShortNamesByIdPrecompiled.put(3, "RTL");
		allChannelShortNamesByIdPrecompiled.put(4, "SAT.1");
		allChannelShortNamesByIdPrecompiled.put(5, "B 3");
		allChannelShortNamesByIdPrecompiled.put(6, "NDR");
		allChannelShortNamesByIdPrecompiled.put(7, "H 3");
		allChannelShortNamesByIdPrecompiled.put(8, "SWR Fernsehen");
		allChannelShortNamesByIdPrecompiled.put(9, "WDR");
		allChannelShortNamesByIdPrecompiled.put(11, "PRO 7");
		allChannelShortNamesByIdPrecompiled.put(12, "3SAT");
		allChannelShortNamesByIdPrecompiled.put(13, "Super RTL");
		allChannelShortNamesByIdPrecompiled.put(14, "Comedy Central");
		allChannelShortNamesByIdPrecompiled.put(16, "ORF 1");
		allChannelShortNamesByIdPrecompiled.put(17, "ORF 2");
		allChannelShortNamesByIdPrecompiled.put(18, "DR1");
		allChannelShortNamesByIdPrecompiled.put(19, "DR2");
		allChannelShortNamesByIdPrecompiled.put(20, "TV Eén (Belgien)");
		allChannelShortNamesByIdPrecompiled.put(21, "NL1");
		allChannelShortNamesByIdPrecompiled.put(22, "NL2");
		allChannelShortNamesByIdPrecompiled.put(23, "NL3");
		allChannelShortNamesByIdPrecompiled.put(24, "SF 1");
		allChannelShortNamesByIdPrecompiled.put(30, "EUROSPORT");
		allChannelShortNamesByIdPrecompiled.put(31, "N24");
		allChannelShortNamesByIdPrecompiled.put(32, "MTV");
		allChannelShortNamesByIdPrecompiled.put(33, "TV5");
		allChannelShortNamesByIdPrecompiled.put(35, "SF 2");
		allChannelShortNamesByIdPrecompiled.put(38, "ARTE");
		allChannelShortNamesByIdPrecompiled.put(39, "KABEL 1");
		allChannelShortNamesByIdPrecompiled.put(41, "MDR");
		allChannelShortNamesByIdPrecompiled.put(42, "CNN");
		allChannelShortNamesByIdPrecompiled.put(43, "RTL II");
		allChannelShortNamesByIdPrecompiled.put(45, "Sport1");
		allChannelShortNamesByIdPrecompiled.put(46, "VOX");
		allChannelShortNamesByIdPrecompiled.put(47, "NTV");
		allChannelShortNamesByIdPrecompiled.put(48, "EURONEWS");
		allChannelShortNamesByIdPrecompiled.put(52, "DMAX");
		allChannelShortNamesByIdPrecompiled.put(53, "HSE24");
		allChannelShortNamesByIdPrecompiled.put(54, "QVC");
		allChannelShortNamesByIdPrecompiled.put(55, "Tele 5");
		allChannelShortNamesByIdPrecompiled.put(56, "ARD Alpha");
		allChannelShortNamesByIdPrecompiled.put(57, "RBB");
		allChannelShortNamesByIdPrecompiled.put(60, "Phoenix");
		allChannelShortNamesByIdPrecompiled.put(61, "BBC World");
		allChannelShortNamesByIdPrecompiled.put(69, "nickelodeon");
		allChannelShortNamesByIdPrecompiled.put(73, "VIVA");
		allChannelShortNamesByIdPrecompiled.put(76, "KI.KA");
		allChannelShortNamesByIdPrecompiled.put(88, "13TH STREET");
		allChannelShortNamesByIdPrecompiled.put(89, "Heimatkanal");
		allChannelShortNamesByIdPrecompiled.put(95, "Classica");
		allChannelShortNamesByIdPrecompiled.put(96, "Junior");
		allChannelShortNamesByIdPrecompiled.put(98, "Planet");
		allChannelShortNamesByIdPrecompiled.put(111, "Disney Channel");
		allChannelShortNamesByIdPrecompiled.put(113, "Goldstar TV");
		allChannelShortNamesByIdPrecompiled.put(122, "EinsFestival");
		allChannelShortNamesByIdPrecompiled.put(123, "EinsPlus");
		allChannelShortNamesByIdPrecompiled.put(125, "BloombergTV");
		allChannelShortNamesByIdPrecompiled.put(127, "Beate-Uhse-TV");
		allChannelShortNamesByIdPrecompiled.put(128, "tagesschau24");
		allChannelShortNamesByIdPrecompiled.put(129, "ATV");
		allChannelShortNamesByIdPrecompiled.put(137, "ZDFinfo");
		allChannelShortNamesByIdPrecompiled.put(151, "MGM");
		allChannelShortNamesByIdPrecompiled.put(153, "Extreme Sports Channel");
		allChannelShortNamesByIdPrecompiled.put(154, "Syfy");
		allChannelShortNamesByIdPrecompiled.put(156, "Bibel-TV");
		allChannelShortNamesByIdPrecompiled.put(158, "ANIMAL PLANET");
		allChannelShortNamesByIdPrecompiled.put(171, "Disney Junior");
		allChannelShortNamesByIdPrecompiled.put(174, "MTV Hits");
		allChannelShortNamesByIdPrecompiled.put(177, "AXN");
		allChannelShortNamesByIdPrecompiled.put(181, "History");
		allChannelShortNamesByIdPrecompiled.put(182, "Kinowelt TV");
		allChannelShortNamesByIdPrecompiled.put(183, "K-TV");
		allChannelShortNamesByIdPrecompiled.put(184, "Motors TV");
		allChannelShortNamesByIdPrecompiled.put(185, "Silverline");
		allChannelShortNamesByIdPrecompiled.put(186, "BonGusto");
		allChannelShortNamesByIdPrecompiled.put(187, "VH1 Classic");
		allChannelShortNamesByIdPrecompiled.put(188, "Wetter Fernsehen");
		allChannelShortNamesByIdPrecompiled.put(189, "MTV Dance");
		allChannelShortNamesByIdPrecompiled.put(190, "National Geographic");
		allChannelShortNamesByIdPrecompiled.put(201, "E! Entertainment Television");
		allChannelShortNamesByIdPrecompiled.put(205, "Gute Laune TV");
		allChannelShortNamesByIdPrecompiled.put(206, "TRACE");
		allChannelShortNamesByIdPrecompiled.put(209, "kabel eins classics");
		allChannelShortNamesByIdPrecompiled.put(211, "Boomerang");
		allChannelShortNamesByIdPrecompiled.put(214, "RTL Crime");
		allChannelShortNamesByIdPrecompiled.put(215, "RTL Living");
		allChannelShortNamesByIdPrecompiled.put(216, "RTL Passion");
		allChannelShortNamesByIdPrecompiled.put(218, "BIOGRAPHY CHANNEL");
		allChannelShortNamesByIdPrecompiled.put(219, "Cartoon Network");
		allChannelShortNamesByIdPrecompiled.put(220, "TNT Film");
		allChannelShortNamesByIdPrecompiled.put(221, "MEZZO");
		allChannelShortNamesByIdPrecompiled.put(222, "Animax");
		allChannelShortNamesByIdPrecompiled.put(223, "Rock TV");
		allChannelShortNamesByIdPrecompiled.put(224, "Jukebox");
		allChannelShortNamesByIdPrecompiled.put(225, "MTV Music");
		allChannelShortNamesByIdPrecompiled.put(229, "Tier TV");
		allChannelShortNamesByIdPrecompiled.put(232, "MCM Top");
		allChannelShortNamesByIdPrecompiled.put(234, "The Karaoke Channel");
		allChannelShortNamesByIdPrecompiled.put(235, "Baby TV");
		allChannelShortNamesByIdPrecompiled.put(236, "LUXE TV");
		allChannelShortNamesByIdPrecompiled.put(238, "DELUXE MUSIC TV");
		allChannelShortNamesByIdPrecompiled.put(239, "Eurosport 2");
		allChannelShortNamesByIdPrecompiled.put(240, "MTV Base");
		allChannelShortNamesByIdPrecompiled.put(241, "ATV Avrupa");
		allChannelShortNamesByIdPrecompiled.put(242, "Detski Mir");
		allChannelShortNamesByIdPrecompiled.put(243, "Euro D");
		allChannelShortNamesByIdPrecompiled.put(244, "Euro Star");
		allChannelShortNamesByIdPrecompiled.put(246, "iTVN");
		allChannelShortNamesByIdPrecompiled.put(247, "Kanal 7 Int");
		allChannelShortNamesByIdPrecompiled.put(249, "Nashe Kino");
		allChannelShortNamesByIdPrecompiled.put(250, "RTR-Planeta");
		allChannelShortNamesByIdPrecompiled.put(251, "RTVi");
		allChannelShortNamesByIdPrecompiled.put(252, "Show Turk");
		allChannelShortNamesByIdPrecompiled.put(253, "Türkmax");

		allChannelShortNamesByIdPrecompiled.put(254, "TVP Polonia");
		allChannelShortNamesByIdPrecompiled.put(255, "TVP Info");
		allChannelShortNamesByIdPrecompiled.put(256, "TVP Kultura");
		allChannelShortNamesByIdPrecompiled.put(257, "iMusic1");
		allChannelShortNamesByIdPrecompiled.put(259, "Sonnenklar.TV");

		allChannelShortNamesByIdPrecompiled.put(263, "sportdigital.tv");
		allChannelShortNamesByIdPrecompiled.put(264, "FOX");
		allChannelShortNamesByIdPrecompiled.put(265, "Romance TV");
		allChannelShortNamesByIdPrecompiled.put(267, "TNT SERIE");
		allChannelShortNamesByIdPrecompiled.put(268, "TIMM");
		allChannelShortNamesByIdPrecompiled.put(269, "ANIXE HD");
		allChannelShortNamesByIdPrecompiled.put(270, "Sky CINEMA");
		allChannelShortNamesByIdPrecompiled.put(271, "Sky CINEMA +1");
		allChannelShortNamesByIdPrecompiled.put(272, "Sky CINEMA +24");
		allChannelShortNamesByIdPrecompiled.put(273, "Sky HITS");
		allChannelShortNamesByIdPrecompiled.put(274, "Sky ACTION");
		allChannelShortNamesByIdPrecompiled.put(275, "Sky EMOTION");
		allChannelShortNamesByIdPrecompiled.put(276, "Sky COMEDY");
		allChannelShortNamesByIdPrecompiled.put(277, "Sky NOSTALGIE");
		allChannelShortNamesByIdPrecompiled.put(278, "Sky KRIMI");
		allChannelShortNamesByIdPrecompiled.put(279, "Disney Cinemagic");
		allChannelShortNamesByIdPrecompiled.put(281, "Sky SPORT HD 1");
		allChannelShortNamesByIdPrecompiled.put(284, "Nat Geo Wild");
		allChannelShortNamesByIdPrecompiled.put(285, "Spiegel Geschichte");
		allChannelShortNamesByIdPrecompiled.put(286, "Sky SPORT AUSTRIA");
		allChannelShortNamesByIdPrecompiled.put(287, "MOTORVISION TV");
		allChannelShortNamesByIdPrecompiled.put(288, "Sky Fußball Bundesliga");
		allChannelShortNamesByIdPrecompiled.put(289, "Sky SPORT 1");
		allChannelShortNamesByIdPrecompiled.put(290, "Sky SPORT 2");
		allChannelShortNamesByIdPrecompiled.put(291, "TGRT EU");
		allChannelShortNamesByIdPrecompiled.put(292, "Disney XD");
		allChannelShortNamesByIdPrecompiled.put(293, "Eurosport HD");
		allChannelShortNamesByIdPrecompiled.put(294, "ZDF neo");
		allChannelShortNamesByIdPrecompiled.put(296, "fashiontv HD");
		allChannelShortNamesByIdPrecompiled.put(297, "LUST PUR");
		allChannelShortNamesByIdPrecompiled.put(298, "Astro TV");
		allChannelShortNamesByIdPrecompiled.put(299, "BBC Entertainment");
		allChannelShortNamesByIdPrecompiled.put(300, "OKTO TV");

		allChannelShortNamesByIdPrecompiled.put(301, "gotv");
		allChannelShortNamesByIdPrecompiled.put(305, "Auto Motor Sport");
		allChannelShortNamesByIdPrecompiled.put(307, "Deutsches Anleger Fernsehen");
		allChannelShortNamesByIdPrecompiled.put(309, "JimJam");
		allChannelShortNamesByIdPrecompiled.put(310, "Nick jr.");
		allChannelShortNamesByIdPrecompiled.put(311, "Fix und Foxi");

		allChannelShortNamesByIdPrecompiled.put(314, "PULS 4");
		allChannelShortNamesByIdPrecompiled.put(315, "Sky SPORT HD 2");
		allChannelShortNamesByIdPrecompiled.put(316, "Servus TV");
		allChannelShortNamesByIdPrecompiled.put(318, "sixx");
		allChannelShortNamesByIdPrecompiled.put(319, "Fine Living Network");

		allChannelShortNamesByIdPrecompiled.put(378, "zdf.kultur");
		allChannelShortNamesByIdPrecompiled.put(379, "Powertürk");
		allChannelShortNamesByIdPrecompiled.put(380, "MTV LIVE HD");

		allChannelShortNamesByIdPrecompiled.put(382, "KidsCo");
		allChannelShortNamesByIdPrecompiled.put(383, "Hustler TV");
		allChannelShortNamesByIdPrecompiled.put(406, "Spiegel TV Wissen");

		allChannelShortNamesByIdPrecompiled.put(411, "Sky Sport News HD");
		allChannelShortNamesByIdPrecompiled.put(420, "SPORT1+");
		allChannelShortNamesByIdPrecompiled.put(421, "TNT Glitz");
		allChannelShortNamesByIdPrecompiled.put(427, "RTL NITRO");
		allChannelShortNamesByIdPrecompiled.put(428, "SAT.1 emotions");
		allChannelShortNamesByIdPrecompiled.put(429, "Sky Atlantic HD");
		allChannelShortNamesByIdPrecompiled.put(430, "SAT.1Gold");
		allChannelShortNamesByIdPrecompiled.put(431, "ProSieben FUN");
		allChannelShortNamesByIdPrecompiled.put(432, "SKY 3D");
		allChannelShortNamesByIdPrecompiled.put(435, "Fuel TV");
		allChannelShortNamesByIdPrecompiled.put(436, "ProSieben MAXX");
		allChannelShortNamesByIdPrecompiled.put(437, "RIC");
		allChannelShortNamesByIdPrecompiled.put(439, "Sony Entertainment");
		allChannelShortNamesByIdPrecompiled.put(440, "Sport1 US");
		allChannelShortNamesByIdPrecompiled.put(441, "UNICHAN");
		allChannelShortNamesByIdPrecompiled.put(445, "TLC");
		allChannelShortNamesByIdPrecompiled.put(453, "SERVUSTVD");
		allChannelShortNamesByIdPrecompiled.put(467, "Discovery Channel");


		// A second put with the same key replaces the first value, so ids 127 and 201 each end up
		// as a single entry holding the later spelling.
		allPayTvChannels = new SparseArray<String>(63);
		allPayTvChannels.put(88, "13th Street");
		allPayTvChannels.put(222, "Animax");
		allPayTvChannels.put(177, "AXN");
		allPayTvChannels.put(127, "Beate-Uhse-TV");
		allPayTvChannels.put(127, "Beate Uhse TV");
		allPayTvChannels.put(211, "Boomerang");
		allPayTvChannels.put(219, "Cartoon Network");
		allPayTvChannels.put(95, "CLASSICA");

		allPayTvChannels.put(467, "Discovery Channel");
		allPayTvChannels.put(111, "Disney Channel");
		allPayTvChannels.put(279, "Disney Cinemagic");
		allPayTvChannels.put(171, "Disney Junior");
		allPayTvChannels.put(292, "Disney XD");
		allPayTvChannels.put(201, "E! Entertainment Television");
		allPayTvChannels.put(201, "E Entertainment Television");
		allPayTvChannels.put(239, "Eurosport 2");
		allPayTvChannels.put(293, "Eurosport HD");
		allPayTvChannels.put(264, "FOX");
		allPayTvChannels.put(113, "Goldstar TV");
		allPayTvChannels.put(89, "Heimatkanal");
		allPayTvChannels.put(181, "History");
		allPayTvChannels.put(224, "Jukebox");
		allPayTvChannels.put(96, "Junior");
		allPayTvChannels.put(209, "kabel eins classics");
		allPayTvChannels.put(182, "Kinowelt TV");
		allPayTvChannels.put(151, "MGM");
		allPayTvChannels.put(287, "Motorvision TV");
		allPayTvChannels.put(284, "Nat Geo Wild");
		allPayTvChannels.put(190, "National Geographic");

		allPayTvChannels.put(431, "ProSieben Fun");
		allPayTvChannels.put(436, "ProSieben Maxx");
		allPayTvChannels.put(265, "Romance TV");
		allPayTvChannels.put(214, "RTL Crime");
		allPayTvChannels.put(215, "RTL Living");
		allPayTvChannels.put(427, "RTL Nitro");
		allPayTvChannels.put(216, "RTL Passion");
		allPayTvChannels.put(428, "SAT1 emotions");
		allPayTvChannels.put(430, "Sat1Gold");
		allPayTvChannels.put(432, "Sky 3D");
		allPayTvChannels.put(274, "Sky Action");
		allPayTvChannels.put(429, "Sky Atlantic HD");
		allPayTvChannels.put(270, "Sky Cinema");
		allPayTvChannels.put(271, "Sky Cinema 1");
		allPayTvChannels.put(272, "Sky Cinema 24");
		allPayTvChannels.put(276, "Sky Comedy");
		allPayTvChannels.put(275, "Sky Emotion");
		allPayTvChannels.put(288, "Sky Fußball Bundesliga");
		allPayTvChannels.put(273, "Sky Hits");
		allPayTvChannels.put(278, "Sky Krimi");
		allPayTvChannels.put(277, "Sky Nostalgie");
		allPayTvChannels.put(289, "Sky Sport 1");
		allPayTvChannels.put(290, "Sky Sport 2");
		allPayTvChannels.put(286, "Sky Sport Austria");
		allPayTvChannels.put(281, "Sky Sport HD 1");
		allPayTvChannels.put(315, "Sky Sport HD 2");
		allPayTvChannels.put(411, "Sky Sport News HD");

		allPayTvChannels.put(285, "Spiegel Geschichte");
		allPayTvChannels.put(420, "Sport1Plus");
		allPayTvChannels.put(440, "Sport1 US");
		allPayTvChannels.put(154, "Syfy");

		allPayTvChannels.put(220, "TNT Film");
		allPayTvChannels.put(421, "TNT Glitz");
		allPayTvChannels.put(267, "TNT Serie");

    }

    /**
     * The callback set here is invoked by addUserChannel and removeUserChannel.
     */
    public void setChannelSettingsChangedSeachCallback(ChannelSettingsChangedSearchCallback channelsChangedCallback) {
        this.channelSettingsChangedSearchCallback = channelsChangedCallback;
    }

    private ChannelSettingsChangedSearchCallback getChannelSettingsChangedSeachCallback() {
        return channelSettingsChangedSearchCallback;
    }

    /**
     * When null, add and remove skip the notification.
     */
    private ChannelSettingsChangedSearchCallback channelSettingsChangedSearchCallback;

	/**
	 * Returns the singleton
	 * @return The singleton
	 */	
	public static ChannelManager getDefaultInstance() {
		if( instance == null ) {			
			instance = new ChannelManager();			 
		}
		return instance;
	}

	/**
	 * Returns a channel for a id (as a given user in the channel list)
	 * @param id The id of the channel to search for
	 * @return The found channel or null if channel not found
	 */
	public Channel getChannelByID(int id) {
		// Before setPackages has built the index there is nothing to look up, so the answer is
		// null rather than a fallback.
		if(allChannelsByID == null) {
			return null;
		}
		return allChannelsByID.get(id);
	}
	
	/**
	 * Returns the channel short name of the channel matching the given id. If channel not found in
	 * channel list, static lookup.
	 * @param id
	 * @return The name or null
	 */
	public String getChannelShortName(int id) {
		// Loaded channels take precedence over the static table. For example, id 1 before any
		// packages are set returns the table entry, while an id in neither source yields null.
		Channel channel = getChannelByID(id);
		if(channel == null) {
            String shortName = allChannelShortNamesByIdPrecompiled.get(id);
            if(shortName != null) {
                return shortName;
            }
		} else {
			return channel.getChannelShortName();
		}
		return null;
	}

    /**
     * Returns true exactly when the id is in the pay-TV table, whatever the stored setting is. As
     * a side effect it turns the Settings pay-TV flag on if it was off; it never turns it off.
     */
    public boolean checkChannelIsPayTv(int id, Context context) {
        String payTvChannelName = allPayTvChannels.get(id);
        boolean isPayTv = Settings.getInstance(context).getIsPayTvUser();
        if(payTvChannelName != null) {
            if(!isPayTv) Settings.getInstance(context).setIsPayTvUser(true);
            return true;
        }
        return false;
    }

    /**
     * Recomputes the pay-TV flag from the whole selection. The first pay channel found ensures the
     * flag is on and returns early. If no channel matches, the flag is cleared. If the selection
     * was never loaded, nothing changes.
     */
    public void checkUserChannelsForPayTv(Context context) {
        if(userChannels != null) {
            boolean isPayTv = Settings.getInstance(context).getIsPayTvUser();
            String payTvChannelName;
            for(Channel ch : userChannels) {
                payTvChannelName = allPayTvChannels.get(ch.getChannelId());
                if(payTvChannelName != null) {
                    if(!isPayTv) Settings.getInstance(context).setIsPayTvUser(true);
                    return;
                }
            }
            Settings.getInstance(context).setIsPayTvUser(false);
        }
    }

    /**
	 * Returns the user channels that are used for the listview of the channel screen.
	 * @return The user channels
	 */
	public Channel[] getUserChannels() {
		if(userChannels == null) {
			return null;
		}
		// Sized to the list, so toArray fills this array and returns it; changing the array leaves
		// the list alone, but the Channel objects are shared.
		Channel [] copy = new Channel[userChannels.size()];
		copy = userChannels.toArray(copy);
		return copy;
	}
	
	/**
	 * Returns the user channels that are used for the listview of the channel screen.
	 * @return The user channels
	 */
	public ArrayList<Channel> getUserChannels(Context context) {
		// Loads the selection on first use; readUserChannels walks packages, so setPackages must
		// have run by then.
		if(userChannels == null) {
			userChannels = readUserChannels(context);
			if(userChannels == null) {
				return null;
			}
		}
		return userChannels;
	}
	
	/**
	 * Returns a copy of the user channels that are used for the listview of the channel screen.
	 * @return The user channels
	 */
	public List<Channel> getUserChannelList() {
		// Callers get their own list, so reordering or removing entries does not touch the
		// selection; before loading they get an empty list rather than null.
		if(userChannels != null) {
			return new ArrayList<Channel>(userChannels);			
		}
		return new ArrayList<Channel>();
	}
	
	
	/**
	 * Sets the user channels that are used for the listview of the channel screen.
	 * @param userChannels The user channels (sorted) to set
     * @param context
	 */
	public void setUserChannelList(ArrayList<Channel> userChannels, Context context) {
		// The passed list is kept by reference and its order becomes the saved channelpos order.
		this.userChannels = userChannels;
		saveUserChannels(context);
	}
	
	/**
	 * Returns the packafges previously set. Should be already sorted
	 * @return The packages set
	 */
	public List<ResultChannels> getPackages() {
		return this.packages;
	}

	/**
	 * This calls stores the packages and the channels managed within them. It also creates and
	 * populates the initial afvorite channels if no favriote channels are selected yet.
	 * */
	public void setPackages(List<ResultChannels> packages, Context context) {
		// The stored selection is re-read against the new packages. If nothing is stored, it
		// defaults to the first package's channels, so packages must not be empty. The id index is
		// rebuilt after that.
		this.packages = packages;
		this.userChannels = readUserChannels(context);
		if( this.userChannels.size() == 0 ) {
			this.userChannels = new ArrayList<Channel>(packages.get(0).getChannels());

			// On low memory devices the default is cut to the first eight channels. A first
			// package of 20 channels keeps positions 0 to 7; one of 5 keeps all 5.
			if(TvMovieUtils.isLowMemDevice(context)) {
				// The sublist is copied into a new ArrayList so the selection no longer depends on
				// the larger list behind it.
				userChannels = new ArrayList<>(userChannels.subList(0, Math.min(8, userChannels.size())));
			}
        }

		this.allChannelsByID = new SparseArray<Channel>();
		Channel channel;
		for (ResultChannels curPackage : this.packages) {
			List<Channel> currentChannels = curPackage.getChannels();
			for (int j = 0; j < currentChannels.size(); j++) {
				channel = currentChannels.get(j);
				// Each channel's URL identifier is set to its short name while the index is built.
				channel.setChannelUrlIdentifier(channel.getChannelShortName());

				if(channel != null) {
					// A channel id found in several packages maps to the Channel object from the
					// last package that contains it.
					this.allChannelsByID.put(channel.getChannelId(), channel);					
				}
			}
		}
	}
	
	/**
	 * True once a selection list exists, even an empty one.
	 */
	public boolean hasChannelsFetched() {
		return userChannels != null;
	}
	
	/**
	 * Rewrites the stored selection. All rows with a non-negative channel id are deleted, then one
	 * row per channel is inserted with its list index as the position. The delete must come first,
	 * otherwise positions from the old selection would remain next to the new ones. It returns
	 * false only when no selection is loaded.
	 */
	private boolean saveUserChannels(Context context) {
		if(!hasChannelsFetched()) {
			return false;
		}

		int insertSize = userChannels.size();
		ContentValues[] values = new ContentValues[userChannels.size()];
		for (int i = 0; i < insertSize; i++) {
			values[i] = new ContentValues();
			Channel channel = userChannels.get(i);
			values[i].put("channelid", channel.getChannelId());
			values[i].put("channelpos", i);
		}
		ContentResolver resolver = context.getContentResolver();
		resolver.delete(Contract.Broadcasts.contentChannelPosUri, "channelid >= 0", null);
		resolver.bulkInsert(Contract.Broadcasts.contentChannelPosUri, values);
		readUserChannels(context);
		channelsUpdatedAndTVListNeedReload = true;
		return true;
	}

    /**
     * Returns the raw tokens of the stored comma separated list, without parsing them. A missing
     * or empty preference gives an empty list, and StringTokenizer skips empty tokens, so "1,,3"
     * gives "1" and "3".
     */
    public ArrayList<String> getUserChannelsFromSharedPreferencesForMigration(Context context) {
        ArrayList<String> ret = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences(ChannelManager.PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        String channels = prefs.getString(ChannelManager.PREFERENCE_KEY, "");
        StringTokenizer tokenizer = new StringTokenizer(channels,",");

        while(tokenizer.hasMoreTokens()) {
            ret.add(tokenizer.nextToken());
        }
        return ret;
    }


    /**
     * Turns stored channel ids back into Channel objects from the loaded packages, keeping stored
     * order. Ids not found in any package are silently dropped.
     */
    private ArrayList<Channel> readUserChannels(Context context) {
		ArrayList<Channel> ret = new ArrayList<Channel>();
		ContentResolver resolver = context.getContentResolver();

		Cursor cursor = resolver.query(Contract.Broadcasts.contentChannelPosUri,
				Contract.Broadcasts.DEFAULT_CHANNELPOS_PROJECTION, "channelid >= 0", new String[] {}, "channelpos ASC");


		// A missing cursor and an empty table are handled the same way: the preferences list is
		// used instead.
		if (cursor == null || cursor.getCount() == 0) {
            // Fall back to the comma separated channel ids stored in the shared preferences
            String channelsBackup = context.getSharedPreferences(PREFERENCE_NAME, 0).getString(PREFERENCE_KEY, "");
            StringTokenizer tokenizer = new StringTokenizer(channelsBackup,",");
            while(tokenizer.hasMoreTokens()) {
                // A token that is not an integer makes parseInt throw NumberFormatException, which
                // propagates to the caller.
                int foundId = Integer.parseInt(tokenizer.nextToken());
                boolean found = false;
                // The search stops at the first package that contains the id. An id listed twice
                // in the stored string is added twice.
                for (ResultChannels currentPackage : packages) {
                    if(!found) {
                        List<Channel> currentChannelList = currentPackage.getChannels();
                        for (Channel currentChannel : currentChannelList) {
                            if(currentChannel.getChannelId() == foundId) {
                                ret.add(currentChannel);
                                found = true;
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
		} else {
            // Rows arrive sorted by channelpos; column 0 of the projection is read as the channel
            // id.
            while(cursor.moveToNext()) {
                int foundId = cursor.getInt(0);
                boolean found = false;
                // As in the fallback branch, the first package holding the id wins and the search
                // for that id ends there.
                for (int i = 0; !found && i < packages.size(); i++) {
                    ResultChannels currentPackage = packages.get(i);
                    List<Channel> currentChannelList = currentPackage.getChannels();
                    for (int j = 0, slimit = currentChannelList.size(); !found && j < slimit; j++) {
                        Channel currentChannel = currentChannelList.get(j);
                        if (currentChannel.getChannelId() == foundId) {
                            ret.add(currentChannel);
                            found = true;
                            break;
                        }
                    }
                }
            }
        }

		// The cursor is closed whichever branch ran.
		if (cursor != null) {
			cursor.close();
		}
		return ret;
	}

	/**
	 * Adds a user channel
	 * @param context
	 * @param channel
	 * @return true if the user channel is unique
	 */
	public boolean addUserChannel(Context context, Channel channel) {
		// Uniqueness is by channel id, not object identity, and needs a loaded selection. A new
		// channel goes to the end and so gets the highest position. The pay-TV check and the
		// callback run before the save, and the method returns the save result.
		boolean unique = true;
		for (Channel userChan : userChannels) {
			if (userChan.getChannelId() == channel.getChannelId()) {
				unique = false;
				break;
			}
		}
		if (unique) {
			userChannels.add(channel);
            checkChannelIsPayTv(channel.getChannelId(), context);
            if (getChannelSettingsChangedSeachCallback() != null) {
                getChannelSettingsChangedSeachCallback().onChannelSettingsChanged();
            }
			return saveUserChannels(context);
		}

		return false;
	}

	/**
	 * Removes a user channel
	 * @param context
	 * @param channel
	 * @return true if the user channel existed
	 */
	public boolean removeUserChannel(Context context, Channel channel) {
		// Only the first entry with a matching id is removed. Save runs before the pay-TV recheck,
		// so the flag is recomputed from the list that remains.
		boolean success = false;
		for (int i = 0; i < userChannels.size(); i++){
			if (userChannels.get(i).getChannelId() == channel.getChannelId()) {
				userChannels.remove(i);
				success = true;
				break;
			}
		}
		if (success) {
            boolean saveSuccess = saveUserChannels(context);
            checkUserChannelsForPayTv(context);
            if (getChannelSettingsChangedSeachCallback() != null) {
                getChannelSettingsChangedSeachCallback().onChannelSettingsChanged();
            }
            return saveSuccess;
		}
        // The callback fires even when no channel was removed.
        if (getChannelSettingsChangedSeachCallback() != null) {
            getChannelSettingsChangedSeachCallback().onChannelSettingsChanged();
        }
		return false;
	}

	/**
	 * Returns the a package by its id or null if no such package registered by the manager.
	 * @param id The package id
	 * @return The package registered by the manager with the given id
	 */
	public ResultChannels getPackage(int id) {
		// Linear scan returning the first package with a matching id.
		for (ResultChannels pack : packages) {
			if (pack.getPackageId() == id) {
				return pack;
			}
		}
		return null;
	}
	
	/**
	 * Returns the channels of the package with the given id.
	 * @param id The id of the channel package
	 * @return The channel list of the package matching the given id
	 */
	public List<Channel> getChannelList(int id) {
		// Returns the matching package's channel list as that package provides it, or null when no
		// package has the id.
		for (ResultChannels pack : packages) {
			if (pack.getPackageId() == id) {
				return pack.getChannels();
			}
		}
		return null;
	}	
	
	/**
	 * Returns all channels of all packages, merged and ordered by channel long name (ignoring case).
	 * 
	 * @return The complete channel list (all packages merged) ordered by channel name
	 */
	public List<Channel> getChannelList() {
		// The TreeSet decides equality with this comparator alone. Channels whose long names match
		// ignoring case collapse into one, and the one added first is kept. For example, a channel
		// present in two packages appears once.
		SortedSet<Channel> sortedSet = new TreeSet<Channel>(new Comparator<Channel>() {
			@Override
			public int compare(Channel lhs, Channel rhs) {
				return lhs.getChannelLongName().compareToIgnoreCase(rhs.getChannelLongName());
			}
		});
		if(packages != null) {
			for (ResultChannels curPackage : packages) {
				sortedSet.addAll(curPackage.getChannels());
			}
		}
		// With no packages set, the result is an empty list.
		return new ArrayList<Channel>(sortedSet);
	}

	/**
	 * Membership is decided by channel id.
	 */
	public boolean isUserChannel(Channel channel) {
		return isUserChannel(channel.getChannelId());
	}
	/**
	 * Requires the selection to be loaded; it scans the list linearly.
	 */
	private boolean isUserChannel(int channelId)
	{
		for (Channel userChan : userChannels) {
			if (userChan.getChannelId() == channelId) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Implemented by whoever wants to hear about additions to or removals from the selection.
	 */
	public interface ChannelSettingsChangedSearchCallback{
        void onChannelSettingsChanged();
    }
}
