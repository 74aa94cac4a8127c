package app.captions;

import app.zenroren.model.CaptionsData;

import java.util.List;

/**
 * Its field b supplies the List-of-CaptionsData type passed to Gson.
 */
public final class CaptionListType extends d.j.f.w.a_2<List<? extends CaptionsData>> {
}
