package com.elnono.secretdj.api.model.common;

import java.util.List;

/**
 * A titled section of songs.
 */
public class SectionsItem
{
    public String title;
    public List<ItemsItem> items;
}
