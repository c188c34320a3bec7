package com.elnono.secretdj.api.model.common;

import java.io.Serializable;

/**
 * One song of a section; serializable, so a screen can take it in its arguments.
 */
public class ItemsItem
        implements Serializable
{
    public String id;
    public String title;
}
