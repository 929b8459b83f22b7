/*
 * Fills a layout of eleven views from ten nullable variables. The five Integers i1 to i5 each go
 * to DataBindingAdapters.setRatingImage for one LinearLayout, and the five Strings t1 to t5 each
 * become the text of one TextView. Every setter stores its value, sets its own bit in mDirtyFlags
 * under the instance lock and asks for a rebind. executeBindings later takes and clears the flags
 * and refreshes only the views whose bits are set. Bit 0x400 stands for a full refresh;
 * invalidateAll sets it and the constructor calls invalidateAll, so the first pass writes every
 * view.
 */
package com.cyrolio.tvmovie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RatingBoxBindingImpl extends RatingBoxBinding {

    /**
     * Both stay null, so mapBindings has no included layouts and no id-to-index table to resolve
     * for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the view tree under root and returns an array of 11 slots, indices 0 to
     * 10, which the private constructor reads by position.
     */
    public RatingBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RatingBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
        );
        // Each slot is cast to the widget type it must hold: even indices 0 to 10 are
        // LinearLayouts and odd indices 1 to 9 are TextViews, and a mismatch throws
        // ClassCastException here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Records this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x400 and schedules the first
        // executeBindings, which then sets every view even while all ten variables are still null.
        invalidateAll();
    }

    /**
     * Assigning 0x400 rather than OR-ing it drops any pending per-variable bits. Nothing is lost,
     * because every mask in executeBindings includes 0x400, so all ten views are rewritten from
     * the current fields.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True from the moment a setter or invalidateAll sets a bit until executeBindings takes the
     * flags and resets them to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.i1 to BR.i5 and BR.t1 to BR.t5 map to the ten setters. Any other id returns false and
        // changes nothing. A value of the wrong type throws ClassCastException at its cast.
        if (com.cyrolio.tvmovie.BR.i2 == variableId) {
            setI2((java.lang.Integer) variable);
        } else if (com.cyrolio.tvmovie.BR.i1 == variableId) {
            setI1((java.lang.Integer) variable);
        } else if (com.cyrolio.tvmovie.BR.i4 == variableId) {
            setI4((java.lang.Integer) variable);
        } else if (com.cyrolio.tvmovie.BR.i3 == variableId) {
            setI3((java.lang.Integer) variable);
        } else if (com.cyrolio.tvmovie.BR.i5 == variableId) {
            setI5((java.lang.Integer) variable);
        } else if (com.cyrolio.tvmovie.BR.t1 == variableId) {
            setT1((java.lang.String) variable);
        } else if (com.cyrolio.tvmovie.BR.t3 == variableId) {
            setT3((java.lang.String) variable);
        } else if (com.cyrolio.tvmovie.BR.t2 == variableId) {
            setT2((java.lang.String) variable);
        } else if (com.cyrolio.tvmovie.BR.t5 == variableId) {
            setT5((java.lang.String) variable);
        } else if (com.cyrolio.tvmovie.BR.t4 == variableId) {
            setT4((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each of the ten setters keeps this order: store the field, OR in its own bit under the lock,
     * notify property listeners, then request a rebind. The view itself is only written by
     * executeBindings. For example, setI2(4) sets bit 0x1, which matches only mask 0x401, so the
     * next pass unboxes 4 and passes it to setRatingImage for mboundView4.
     */
    @Override
    public void setI2(@Nullable Integer I2) {
        this.mI2 = I2;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The property id here is the same one setVariable maps to this setter, BR.i2 for I2.
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.i2);
        super.requestRebind();
    }
    /**
     * Bit 0x2, read through mask 0x402, drives setRatingImage for mboundView2.
     */
    @Override
    public void setI1(@Nullable Integer I1) {
        this.mI1 = I1;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.i1);
        super.requestRebind();
    }
    /**
     * Bit 0x4, read through mask 0x404, drives setRatingImage for mboundView8.
     */
    @Override
    public void setI4(@Nullable Integer I4) {
        this.mI4 = I4;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.i4);
        super.requestRebind();
    }
    /**
     * Bit 0x8, read through mask 0x408, drives setRatingImage for mboundView6.
     */
    @Override
    public void setI3(@Nullable Integer I3) {
        this.mI3 = I3;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.i3);
        super.requestRebind();
    }
    /**
     * Bit 0x10, read through mask 0x410, drives setRatingImage for mboundView10.
     */
    @Override
    public void setI5(@Nullable Integer I5) {
        this.mI5 = I5;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.i5);
        super.requestRebind();
    }
    /**
     * Bit 0x20, read through mask 0x420, sets the text of mboundView1.
     */
    @Override
    public void setT1(@Nullable String T1) {
        this.mT1 = T1;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.t1);
        super.requestRebind();
    }
    /**
     * Bit 0x40, read through mask 0x440, sets the text of mboundView5.
     */
    @Override
    public void setT3(@Nullable String T3) {
        this.mT3 = T3;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.t3);
        super.requestRebind();
    }
    /**
     * Bit 0x80, read through mask 0x480, sets the text of mboundView3.
     */
    @Override
    public void setT2(@Nullable String T2) {
        this.mT2 = T2;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.t2);
        super.requestRebind();
    }
    /**
     * Bit 0x100, read through mask 0x500, sets the text of mboundView9.
     */
    @Override
    public void setT5(@Nullable String T5) {
        this.mT5 = T5;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.t5);
        super.requestRebind();
    }
    /**
     * Bit 0x200, read through mask 0x600, sets the text of mboundView7.
     */
    @Override
    public void setT4(@Nullable String T4) {
        this.mT4 = T4;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.t4);
        super.requestRebind();
    }

    /**
     * No observed objects are registered, so there is never a field change to react to and the
     * result is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a snapshot of the flags and reads the ten fields. It then unboxes each Integer whose
     * own bit or 0x400 is set and writes only the views whose masks match.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the same lock the setters use, so a bit set after
        // the snapshot stays in mDirtyFlags and is handled by the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the flags are cleared, so a value stored by a setter that races
        // this pass is either picked up here or left for the rebind its setter requested.
        java.lang.Integer i2 = mI2;
        java.lang.Integer i1 = mI1;
        java.lang.Integer i4 = mI4;
        java.lang.Integer i3 = mI3;
        java.lang.Integer i5 = mI5;
        java.lang.String t1 = mT1;
        java.lang.String t3 = mT3;
        java.lang.String t2 = mT2;
        java.lang.String t5 = mT5;
        java.lang.String t4 = mT4;

        boolean i2JavaLangObjectNull = false;
        boolean i1JavaLangObjectNull = false;
        boolean i4JavaLangObjectNull = false;
        boolean i3JavaLangObjectNull = false;
        boolean i5JavaLangObjectNull = false;

        // A null Integer leaves its int at 0, so setRatingImage receives 0 for it; for example,
        // after setI3(null) the next pass calls setRatingImage(mboundView6, 0).
        int i2Int = 0;
        int i1Int = 0;
        int i4Int = 0;
        int i3Int = 0;
        int i5Int = 0;

        // Each mask joins one variable's bit with 0x400. After only setT1, the flags are 0x20,
        // every Integer mask fails, and the only view written is mboundView1.
        if ((dirtyFlags & 0x401L) != 0) {
            i2JavaLangObjectNull = (i2) != (null);
            if (i2JavaLangObjectNull) {
                // read i2.intValue()
                i2Int = i2.intValue();
            }
        }
        if ((dirtyFlags & 0x402L) != 0) {
            i1JavaLangObjectNull = (i1) != (null);
            if (i1JavaLangObjectNull) {
                // read i1.intValue()
                i1Int = i1.intValue();
            }
        }
        if ((dirtyFlags & 0x404L) != 0) {
            i4JavaLangObjectNull = (i4) != (null);
            if (i4JavaLangObjectNull) {
                // read i4.intValue()
                i4Int = i4.intValue();
            }
        }
        if ((dirtyFlags & 0x408L) != 0) {
            i3JavaLangObjectNull = (i3) != (null);
            if (i3JavaLangObjectNull) {
                // read i3.intValue()
                i3Int = i3.intValue();
            }
        }
        if ((dirtyFlags & 0x410L) != 0) {
            i5JavaLangObjectNull = (i5) != (null);
            if (i5JavaLangObjectNull) {
                // read i5.intValue()
                i5Int = i5.intValue();
            }
        }
        // Text goes through TextViewBindingAdapter.setText with the String as stored, null
        // included.
        if ((dirtyFlags & 0x420L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, t1);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setRatingImage(this.mboundView10, i5Int);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setRatingImage(this.mboundView2, i1Int);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, t2);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setRatingImage(this.mboundView4, i2Int);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, t3);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setRatingImage(this.mboundView6, i3Int);
        }
        // 0x600 is t4's bit 0x200 plus 0x400; likewise 0x500 below is t5's 0x100 plus 0x400.
        if ((dirtyFlags & 0x600L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, t4);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setRatingImage(this.mboundView8, i4Int);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, t5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): i2
        flag 1 (0x2L): i1
        flag 2 (0x4L): i4
        flag 3 (0x8L): i3
        flag 4 (0x10L): i5
        flag 5 (0x20L): t1
        flag 6 (0x40L): t3
        flag 7 (0x80L): t2
        flag 8 (0x100L): t5
        flag 9 (0x200L): t4
        flag 10 (0x400L): null
    flag mapping end*/
}
