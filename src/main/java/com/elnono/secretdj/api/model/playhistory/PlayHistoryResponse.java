package com.elnono.secretdj.api.model.playhistory;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;
import com.elnono.secretdj.api.model.common.SectionsItem;

import java.util.List;

/**
 * Answer to playhistory: the venue's songs in titled sections, such as "Recently Played".
 */
public class PlayHistoryResponse
        extends SecretDjResponseBase
{
    public List<SectionsItem> sections;
}
