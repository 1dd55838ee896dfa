/*
 * Captures List<VideoListModel> so that Gson can parse a JSON array into that element type.
 */
package com.bravimex.www.essentialsbyartistry.network.api;

import com.bravimex.www.essentialsbyartistry.essentials.data.model.VideoListModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class VideoListType extends TypeToken<List<VideoListModel>> {
}
