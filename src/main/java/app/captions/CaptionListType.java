package app.captions;

import app.zenroren.model.CaptionsData;

import java.util.List;

/**
 * Its getType() supplies the List-of-CaptionsData type passed to Gson.
 */
public final class CaptionListType extends com.google.gson.reflect.TypeToken<List<? extends CaptionsData>> {
}
