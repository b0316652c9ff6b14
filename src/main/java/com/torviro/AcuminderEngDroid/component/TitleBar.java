/*
 * A composite title bar that inflates its layout into itself, then sets a title image and left and
 * right image buttons from XML attributes. When a button's drawable attribute names one of three
 * known drawables, that drawable also picks the button's click action: finishing the host
 * activity, or opening Home or AppInfo with FLAG_ACTIVITY_CLEAR_TOP. The public setters can
 * replace the title image or either click action later. The context must be an Activity, because
 * the constructor casts it and every default click action uses it.
 */
package com.torviro.AcuminderEngDroid.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torviro.AcuminderEngDroid.AppInfo;
import com.torviro.AcuminderEngDroid.Home;
import com.torviro.AcuminderEngDroid.R;

public class TitleBar extends RelativeLayout
{
	private Activity activity;
	
	private ImageView vTitle, vLeft, vRight;
	
    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        
        // This cast throws ClassCastException if the view is created with a context that is not an
        // Activity.
        activity = (Activity) context;

        // Passing true attaches the inflated children to this layout, which is what lets the
        // findViewById calls below find them.
        activity.getLayoutInflater().inflate(R.layout.comp_titlebar, this, true);

        vTitle = (ImageView) findViewById(R.id.bg_title);
        vLeft = (ImageView) findViewById(R.id.btn_left);
        vRight = (ImageView) findViewById(R.id.btn_right);
        
        // The code-only constructor passes null attrs, so no images or default actions are set and
        // callers must use setTitle and the listener setters.
        if (attrs != null)
        {
	        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar, 0, 0);
	        vTitle.setImageDrawable(a.getDrawable(R.styleable.TitleBar_title));
	        vLeft.setImageDrawable(a.getDrawable(R.styleable.TitleBar_left));
	        // An unset attribute gives resource id 0, which matches no case, so the button gets no
	        // listener.
	        setButtonOnClickListener(vLeft, a.getResourceId(R.styleable.TitleBar_left, 0));
	        vRight.setImageDrawable(a.getDrawable(R.styleable.TitleBar_right));
	        setButtonOnClickListener(vRight, a.getResourceId(R.styleable.TitleBar_right, 0));
	        // Recycling must come after the last read from the TypedArray.
	        a.recycle();
        }
    }
    
    public void setTitle(int resId) {
    	vTitle.setImageDrawable(getResources().getDrawable(resId));
    }
    
    public void setLeftButtonClickListener(OnClickListener listener) {
    	vLeft.setOnClickListener(listener);
    }
    
    public void setRightButtonClickListener(OnClickListener listener) {
    	vRight.setOnClickListener(listener);
    }
    
    /**
     * The drawable's resource id chooses the action; an id outside the three cases falls through
     * the switch and leaves any existing listener in place.
     */
    private void setButtonOnClickListener(ImageView v, int drawable)
    {
    	switch (drawable)
    	{
    	case R.drawable.btn_back:
    		v.setOnClickListener(new OnClickListener()
    	    {
    			@Override
    			public void onClick(View v)
    			{
    				activity.finish();
    			}
    	    });
    		break;
    		
    	case R.drawable.btn_home:
    		v.setOnClickListener(new OnClickListener()
    	    {
    			@Override
    			public void onClick(View v)
    			{
    				Intent intent = new Intent(activity, Home.class);
    				// If Home is already in the task, the activities above it are finished and
    				// Home is brought to the front instead of being stacked again.
    				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				activity.startActivity(intent);
    			}
    	    });
    		break;
    		
    	case R.drawable.btn_info:
    		v.setOnClickListener(new OnClickListener()
    	    {
    			@Override
    			public void onClick(View v)
    			{
    				Intent intent = new Intent(activity, AppInfo.class);
    				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				activity.startActivity(intent);
    			}
    	    });
    		break;
    	}
    }
}
