package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalnera.zenroren.R;

import app.zenroren.publish.listener.DateTimePickerFragment;

/**
 * Variants 0 and 1 select AM or PM. Each highlights its own selector, clears the other one's
 * background and updates amSelected. Variants 2 and 3 both open the time picker.
 */
public final class AmPmSelectorClickListener implements View.OnClickListener {
    public final int variant;

    public AmPmSelectorClickListener(int primitive, Object secondary) {
        this.variant = primitive;
        this.fragment = secondary;
    }

    public final Object fragment;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                TextView amView = (TextView) ((DateTimePickerFragment) this.fragment).findCachedView(R.id.amSelector);
                r0.r.c.j.d(amView, "amSelector");
                Context amContext = ((DateTimePickerFragment) this.fragment).W0();
                Object amCompatHolder = k0.i.c.a_2.a;
                amView.setBackground(((k0.i.c.a_2.b) null).b(amContext, R.drawable.bg_time_am));
                TextView pmOther = (TextView) ((DateTimePickerFragment) this.fragment).findCachedView(R.id.pmSelector);
                r0.r.c.j.d(pmOther, "pmSelector");
                pmOther.setBackground(null);
                ((DateTimePickerFragment) this.fragment).amSelected = true;
                return;
            case 1:
                TextView pmView = (TextView) ((DateTimePickerFragment) this.fragment).findCachedView(R.id.pmSelector);
                r0.r.c.j.d(pmView, "pmSelector");
                Context pmContext = ((DateTimePickerFragment) this.fragment).W0();
                Object pmCompatHolder = k0.i.c.a_2.a;
                pmView.setBackground(((k0.i.c.a_2.b) null).b(pmContext, R.drawable.bg_time_pm));
                TextView amOther = (TextView) ((DateTimePickerFragment) this.fragment).findCachedView(R.id.amSelector);
                r0.r.c.j.d(amOther, "amSelector");
                amOther.setBackground(null);
                ((DateTimePickerFragment) this.fragment).amSelected = false;
                return;
            case 2:
                DateTimePickerFragment.showTimePicker((DateTimePickerFragment) this.fragment);
                return;
            case 3:
                DateTimePickerFragment.showTimePicker((DateTimePickerFragment) this.fragment);
                return;
            default:
                throw null;
        }
    }
}
