/*
 * Inflates the layout `ResourceIds.idFirst` or `idSecond`, one per method, optionally under a
 * parent.
 */
package com.elnono.secretdj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources2.ResourceIds;

public class SecretDjUiModuleFactory
{
    /**
     * With a non-null root and `attachToRoot` true, `inflate` returns that root rather than the
     * new view.
     */
    public static View createLoggedInModule(Context context, ViewGroup root, boolean attachToRoot)
    {
        return LayoutInflater.from(context).inflate(ResourceIds.idFirst, root, attachToRoot);
    }

    public static View createLoggedOutModule(Context context, ViewGroup root, boolean attachToRoot)
    {
        return LayoutInflater.from(context).inflate(ResourceIds.idSecond, root, attachToRoot);
    }
}
