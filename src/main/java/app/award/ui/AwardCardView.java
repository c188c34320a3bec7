package app.award.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import app.ui.theme.TemplatedUiStyler;

import com.dorvono.peppersdk.model.awards.Award;

/**
 * Base of the award cards on the home modules, a card (the styler rounds its corners) holding a
 * vertical content column that the subclasses fill,
 * the award the card shows, and an info button that opens the award's details.
 */
public abstract class AwardCardView extends CardView {
    private final LinearLayout contentView;
    private final ImageView infoView;
    private Award award;

    public AwardCardView(Context context, TemplatedUiStyler uiDecorator) {
        super(context);
        this.contentView = new LinearLayout(context);
        this.contentView.setOrientation(LinearLayout.VERTICAL);
        addView(this.contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.infoView = new ImageView(context);
        this.infoView.setImageResource(android.R.drawable.ic_menu_info_details);
        this.infoView.setVisibility(View.GONE);
        addView(this.infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public final LinearLayout getContentView() {
        return this.contentView;
    }

    public final Award getAward() {
        return this.award;
    }

    public void setUpWithAward(Award award) {
        this.award = award;
    }

    public void setOnInfoClickListener(View.OnClickListener listener) {
        this.infoView.setOnClickListener(listener);
        this.infoView.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    public abstract void animateIn();
}
