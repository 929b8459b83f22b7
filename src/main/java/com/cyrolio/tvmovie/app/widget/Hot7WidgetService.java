/*
 * Binds the stack widget's adapter by creating a new factory from the application context and the
 * intent that the provider passes to setRemoteAdapter, carrying the widget id and the list.
 */
package com.cyrolio.tvmovie.app.widget;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViewsService;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Hot7WidgetService extends RemoteViewsService {

    private static final String TAG = Hot7WidgetService.class.getName();

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new Hot7WidgetRemoteViewsFactory(this.getApplicationContext(), intent);
    }

}
