/*
 * Groups the callback interfaces through which service-layer operations report their results. Five
 * of them extend ErrorCallback and receive failures as an exception plus a request ID. The other
 * five declare their own onError, which takes an ErrorCallback.Error value or, for daily tips, a
 * String reason.
 */
package com.cyrolio.tvmovie.data;

import android.database.sqlite.SQLiteDatabase;

import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.CampaignWrapper;
import com.cyrolio.tvmovie.rest.model.ResultVoting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * A Callback Interface for executed operations, done in the service layer.
 */
public interface Callback {


    interface IsNotTVSynchronized {
        void onIsNotTVSynchronized(List<String> notesList,ArrayList<Broadcast> favoriteChanges);

        void  onError(ErrorCallback.Error error);

    }
    interface IsNotTVSingleChecked extends ErrorCallback{
        void onIsNotTVSingleChecked(boolean result);
    }

    interface IsNotTVMigrated {
        void onIsNotTVMigrated(List<String> notesList, ArrayList<Broadcast> alarmList, ArrayList<Broadcast> newFavorites, SQLiteDatabase alternateDb);

        void  onError(ErrorCallback.Error error);


    }


    interface BroadcastCallback extends ErrorCallback {
        /**
         * requestID identifies which request these broadcasts answer.
         */
        void onBroadcastsReceived(List<Broadcast> broadcasts, int requestID);
    }

    interface ChannelPackageCallback extends ErrorCallback{
        /**
         * The bouquet arrives as a raw JSONArray, and parsing it is up to the receiver.
         */
        void onBouquetReceived(JSONArray bouquet, int requestID);
    }

    interface ChannelsFetchedCallback extends ErrorCallback{
        /**
         * Carries no data, so the receiver must read the fetched channels from elsewhere.
         */
        void onChannelsFetched();
    }

    interface DailyTippsFetchedCallback{
        void onDailyTipsFetched();
        /**
         * Unlike most callbacks here, failure is reported only as a text reason.
         */
        void onError(String reason);

    }

    interface CampaignFetchedCallback {
        void onCampaignFetched(CampaignWrapper campaignWrapper);
        void onError(ErrorCallback.Error error);
    }

    interface PromocodeFetchedCallback {
        void onPromocodeFetched(int result);
        void onError(ErrorCallback.Error unknown);
    }

    interface UserVotingCallback extends ErrorCallback {
        void onUserVotingReceived(ResultVoting res, int requestID);
    }
}
