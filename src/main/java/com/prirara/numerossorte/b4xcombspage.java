/*
 * Generates, lists, checks and shares number combinations, and keeps them in listacombs.arf in the
 * internal folder. _savedcombs holds every stored _combinacao; the display routines filter it by
 * prefix through _prefixfilter, build one row per entry with _builditempanel, insert that row at
 * the top of _lista, and mirror the entry at the front of _visiblecombs. A combination row's list
 * value is its index in _savedcombs, while ad slot rows carry the string BANNER. Long work runs as
 * resumable state machines that yield through Sleep and WaitFor. _changed marks deletions that
 * must be saved, which compacts the list, before rows are rebuilt.
 */
package com.prirara.numerossorte;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.object.JavaObject;

import b4a.util.BClipboard;

import com.pendrush.inappreview.wrapper.InaAppReviewWrapper;

/**
 * One instance serves the combinations page, and _initialize must be called before any other
 * member. The event names given to the ad and review wrappers (BannerAd, InterAd, LargeAd,
 * InAppReview) and to the dialogs route their events to subs named after them, such as
 * _interad_adclosed and _largead_receivead.
 */
public class b4xcombspage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances. The first instance fills it through loadHtSubs,
     * and later instances pass the filled table when they build their own BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first call, so a repeated call keeps the first context and
        // its parent.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.prirara.numerossorte.b4xcombspage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as the
        // class_globals event. Either way the field defaults are set before _initialize goes on to
        // initialize the lists and map.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.prirara.numerossorte.b4xcombspage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Page root, assigned in B4XPage_Created. Its height positions the bottom ad and limits the height
 * of _lista.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Row list. Each value is either an int index into _savedcombs or the string BANNER for an ad slot
 * row. The tag of its view holds the index of the slot that last received the inline ad, or -1
 * when none has.
 */
public b4a.example3.customlistview _lista = null;
public anywheresoftware.b4a.objects.LabelWrapper _linfo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
/**
 * Static image drawn at the bottom in the banner's place. _loadbanner adds it before the live
 * banner view, so the banner covers it once loaded.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _adimage = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
/**
 * One inline ad view, moved between ad slot rows by ResumableSub_LargeAds.
 */
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _largead = null;
/**
 * _itemcomblbl1 to _itemcomblbl4 and _itempnumeros are the views that _builditempanel fills after
 * loading the itemComb layout, so at any time they refer to the row built most recently.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _itemcomblbl1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _itemcomblbl2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _itemcomblbl3 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _itemcomblbl4 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _itempnumeros = null;
/**
 * Every stored combination in insertion order. A null entry marks a deletion that _savelist later
 * removes.
 */
public anywheresoftware.b4a.objects.collections.List _savedcombs = null;
/**
 * Combinations shown right now, newest first, in the same order as their rows in _lista once the
 * ad slots are left out. Copy and share read this list.
 */
public anywheresoftware.b4a.objects.collections.List _visiblecombs = null;
/**
 * Raised when the page is asked to close, and cleared when a generation run starts.
 * ResumableSub_Processar ends its loop when it finds it set.
 */
public boolean _stoprequested = false;
/**
 * True after a long-click deletion. Display, check, copy, share and close all save or redisplay
 * first, so null entries are dropped before they read the list.
 */
public boolean _changed = false;
/**
 * Maps each model prefix to a boolean. Only combinations whose prefix maps to true are displayed,
 * checked or cleared; a prefix with no key counts as false.
 */
public anywheresoftware.b4a.objects.collections.Map _prefixfilter = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
public byte _metodo_normal = 0;
public byte _metodo_personalizado = 0;
public byte _metodo_supersticioso = 0;
/**
 * True between page appear and disappear. ExibirCombs shows its progress dialog only while it is
 * set.
 */
public boolean _visible = false;
public boolean _loading = false;
public int _version = 0;
public b4a.example.dateutils _dateutils = null;
public com.prirara.numerossorte.main _main = null;
public com.prirara.numerossorte.firebasemessaging _firebasemessaging = null;
public com.prirara.numerossorte.geral _geral = null;
public com.prirara.numerossorte.loterias _loterias = null;
public com.prirara.numerossorte.starter _starter = null;
public com.prirara.numerossorte.b4xpages _b4xpages = null;
public com.prirara.numerossorte.b4xcollections _b4xcollections = null;
public com.prirara.numerossorte.httputils2service _httputils2service = null;
public com.prirara.numerossorte.xuiviewsutils _xuiviewsutils = null;

    /**
     * Starts ResumableSub_AddBanner. The call returns at its first Sleep, so the ad slots are
     * placed only after the current event finishes.
     */
    public void _addbanner() throws Exception {
        new ResumableSub_AddBanner(this).resume(ba, null);
    }

    /**
     * Builds one row for _c and records _c at the front of _visiblecombs. When _conf is not empty,
     * a red check heading with _conf and the _confres text is added under the statistics. Every
     * caller inserts the returned panel at position 0 of _lista, and since both lists grow at the
     * front, rows and _visiblecombs stay in step.
     */
    public PanelWrapper _builditempanel(_combinacao _c, String _conf, String _confres) throws Exception {
        PanelWrapper _itempanel = new PanelWrapper();
        _itempanel.Initialize(ba, "");
        // Starts at 100dip tall. The real height is set at the end, once the number grid has been
        // laid out.
        _itempanel.SetLayout(0, 0, _lista._asview().getWidth(), Common.DipToCurrent(100));
        _itempanel.LoadLayout("itemComb", ba);
        geral._scalefontsinpanel(ba, _itempanel);
        // The ordinal is read before _c is added to _visiblecombs, so the n-th row built since the
        // last clear shows n. For example, with two rows already built, this one shows 3, and the
        // top row shows the highest number.
        _itemcomblbl1.setText(BA.ObjectToCharSequence(_visiblecombs.getSize() + 1));
        CSBuilder _b = new CSBuilder();
        _b.Initialize();
        // The label text below pairs the fields as follows: [1] even count, [2] odd count, [3]
        // primes, [4] non-primes, and [0] the sum, which is written last.
        String[] _cinfo = loterias._combinfo(ba, _c.Comb);
        // Each Bold is closed by Pop before its plain suffix, so only the counts are bold.
        _b.Bold().Append(BA.ObjectToCharSequence(_cinfo[1])).Pop()
                .Append(BA.ObjectToCharSequence(" " + starter._localizator._localize("par(es)") + ", "))
                .Bold().Append(BA.ObjectToCharSequence(_cinfo[2])).Pop()
                .Append(BA.ObjectToCharSequence(" " + starter._localizator._localize("\u00edmpar(es)") + ", "));
        _b.Bold().Append(BA.ObjectToCharSequence(_cinfo[3])).Pop()
                .Append(BA.ObjectToCharSequence(" " + starter._localizator._localize("primo(s)") + ", "))
                .Bold().Append(BA.ObjectToCharSequence(_cinfo[4])).Pop()
                .Append(BA.ObjectToCharSequence(" " + starter._localizator._localize("n\u00e3o primo(s)") + ", "));
        _b.Bold().Append(BA.ObjectToCharSequence(_cinfo[0])).Pop()
                .Append(BA.ObjectToCharSequence(" " + starter._localizator._localize("de soma") + "."));
        if (!_conf.equals("")) {
            // Color and Bold are both open over the heading, which is why two Pop calls follow it.
            // The result text after the line break is plain.
            _b.Append(BA.ObjectToCharSequence("\n")).Color(Colors.Red).Bold()
                    .Append(BA.ObjectToCharSequence(starter._localizator._localize("Confer\u00eancia") + " (" + _conf + "):"))
                    .Pop().Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence(_confres));
        }
        // Badge with a white fill and a border in the combination's color. The large corner radius
        // makes it draw rounded.
        _itemcomblbl1.SetColorAndBorder(Colors.White, Common.DipToCurrent(4), _c.Cor, Common.DipToCurrent(360));
        _itemcomblbl2.setText(BA.ObjectToCharSequence(_c.Prefixo + "    "));
        _itemcomblbl2.setTextColor(_c.Cor);
        // PopAll closes any style that is still open before the text is taken.
        _itemcomblbl3.setText(BA.ObjectToCharSequence(_b.PopAll().getObject()));
        // switchObjectToInt returns 0 when Metodo equals _metodo_personalizado and 1 for
        // _metodo_supersticioso. The normal code and any other value take the default branch.
        switch (BA.switchObjectToInt(_c.Metodo, _metodo_personalizado, _metodo_supersticioso)) {
            case 0:
                _itemcomblbl4.setText(BA.ObjectToCharSequence(Common.Chr(61504)));
                break;
            case 1:
                _itemcomblbl4.setText(BA.ObjectToCharSequence(Common.Chr(61979)));
                break;
            default:
                _itemcomblbl4.setText(BA.ObjectToCharSequence(Common.Chr(61528)));
                break;
        }
        String[] _nums;
        boolean _widegroups;
        // Groups are separated by |. When the groups themselves contain -, each group becomes one
        // wide cell. For example, 01-02|03-04 gives _nums = [01-02, 03-04] with wide groups, while
        // 01|02 gives [01, 02] drawn as single cells.
        if (_c.Comb.contains("|")) {
            _nums = Regex.Split("\\|", _c.Comb);
            _widegroups = _c.Comb.contains("-");
        } else {
            _nums = Regex.Split("-", _c.Comb);
            _widegroups = false;
        }
        // The row is treated as 12 cells wide: one leading cell of margin, ten number columns, and
        // space left over at the right. For example, a 600 px grid gives 50 px cells.
        int _cellsize = (int) (_itempnumeros.getWidth() / 12.0);
        // Fitted text sizes are cached in starter._kvs under TextSize_B followed by the cell size,
        // such as TextSize_B50. A missing key or a stored 0 triggers the measurement below, so it
        // runs once per cell width.
        int _dynamicts = (int) BA.ObjectToNumber(starter._kvs._getdefault("TextSize_B" + BA.NumberToString(_cellsize), 0));
        if (_dynamicts == 0) {
            // measure once per cell size and cache the resulting text size
            LabelWrapper _samplelbl = new LabelWrapper();
            _samplelbl.Initialize(ba, "");
            B4XViewWrapper _sample = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _samplelbl.getObject());
            _sample.setWidth(_cellsize);
            _sample.setHeight(_cellsize);
            _sample.setText(BA.ObjectToCharSequence("100"));
            // Fits the text 100 into a square cell with sizes from 10 to 50, then scales the
            // result to 85%. For example, a fitted 40 is stored as 34.
            geral._setfittedtextsize(ba, _sample, 10, 50);
            _sample.setTextSize((float) (_sample.getTextSize() * 0.85));
            starter._kvs._put("TextSize_B" + BA.NumberToString(_cellsize), _sample.getTextSize());
            _dynamicts = (int) _sample.getTextSize();
        }
        boolean _especialdone = false;
        boolean _finished = false;
        int _row;
        int _index = 0;
        // lays out the number cells in rows of up to ten, the special number last
        for (_row = 0; _row <= 100; _row++) {
            for (int _col = 0; _col <= 9; _col++) {
                LabelWrapper _lbl = new LabelWrapper();
                _lbl.Initialize(ba, "");
                B4XViewWrapper _tpnum = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        _lbl.getObject());
                _tpnum.setWidth(_cellsize);
                _tpnum.setHeight(_cellsize);
                _tpnum.setTextSize(_dynamicts);
                _tpnum.SetTextAlignment("CENTER", "CENTER");
                // _especialdone turns true after the last regular number. This pass then draws the
                // special number in the next free cell, with white text on dark gray.
                if (_especialdone) {
                    _tpnum.setTextColor(Colors.White);
                    _tpnum.SetColorAndBorder(Colors.DarkGray, Common.DipToCurrent(1), _c.Cor, Common.DipToCurrent(100));
                    _tpnum.setText(BA.ObjectToCharSequence(_c.Especial));
                } else {
                    _tpnum.setTextColor(Colors.Black);
                    _tpnum.SetColorAndBorder(Colors.RGB(245, 245, 245), Common.DipToCurrent(1), _c.Cor,
                            Common.DipToCurrent(100));
                    _tpnum.setText(BA.ObjectToCharSequence(_nums[_index]));
                }
                int _extracells;
                // A wide group of k numbers spans k cells. If it would pass column 9 it moves to
                // column 0 of the next row; for example, a group of 3 at column 8 wraps because 8
                // + 3 > 9.
                if (_widegroups && !_especialdone) {
                    int _groupsize = Regex.Split("-", _nums[_index]).length;
                    if (_groupsize > 1) {
                        _tpnum.setWidth(_cellsize * _groupsize);
                        if (_col + _groupsize > 9) {
                            _col = 0;
                            _row++;
                        }
                    }
                    _extracells = _groupsize - 1;
                } else {
                    _extracells = 0;
                }
                // x is shifted by one cell, so column 0 starts after the margin cell and column 9
                // ends eleven cells in.
                _itempnumeros.AddView((View) _tpnum.getObject(), _cellsize * _col + _cellsize, _cellsize * _row,
                        _tpnum.getWidth(), _tpnum.getHeight());
                // Skips the columns covered by a wide cell, so the next number starts right after
                // it.
                if (_extracells > 0) {
                    _col += _extracells;
                }
                _index++;
                // After the last regular number, one extra pass places the special number when
                // _c.Especial is not empty. Otherwise the grid is complete.
                if (_index < _nums.length) {
                    continue;
                }
                if (!_c.Especial.equals("") && !_especialdone) {
                    _especialdone = true;
                    continue;
                }
                _finished = true;
                break;
            }
            if (_finished) {
                break;
            }
        }
        // _row is the index of the last row used, so one is added to get the count. For example,
        // 15 single numbers fill rows 0 and 1, which gives a grid 2 cells tall.
        _row++;
        _itempnumeros.setHeight(_row * _cellsize);
        _itempanel.setHeight(Common.DipToCurrent(110) + _itempnumeros.getHeight());
        // Newest first, matching the insertion at position 0 of _lista that the callers make.
        _visiblecombs.InsertAt(0, _c);
        return _itempanel;
    }

    /**
     * Starts ResumableSub_B4XPage_Appear, which marks the page visible and may ask for a review.
     */
    public void _b4xpage_appear() throws Exception {
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    /**
     * Empty handler named after the msgbox_result event that the dialogs in bLimpar and
     * B4XPage_Appear wait on. The chosen button reaches the waiting sub through its result array.
     */
    public void _msgbox_result(int _result) throws Exception {}

    /**
     * Returns a wrapper the caller can wait on. It resolves to True after any pending deletions
     * are saved and _stoprequested is raised.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest _rsub = new ResumableSub_B4XPage_CloseRequest(this);
        _rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), _rsub);
    }

    /**
     * Empty handler named after the complete event that the WaitFor calls in this class wait on.
     */
    public void _complete(Object _unused) throws Exception {}

    /**
     * Starts the page setup. The layout, the ads and the saved list are prepared before the first
     * display, which then completes asynchronously.
     */
    public void _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        new ResumableSub_B4XPage_Created(this, _root1).resume(ba, null);
    }

    /**
     * Clearing _visible makes later redisplays skip their progress dialog.
     */
    public String _b4xpage_disappear() throws Exception {
        _visible = false;
        return "";
    }

    /**
     * Places the bottom ad area once and requests a banner on every call. The image view goes in
     * first and the banner view second at the same spot, so the live ad draws over the image. Any
     * error is logged and the method returns normally.
     */
    public String _loadbanner() throws Exception {
        try {
            // The size carries Width and Height for the views and a Native size object for the ad
            // request.
            starter._adsize _size = geral._getadaptivebannersize(ba);
            if (Common.Not(_adimage.IsInitialized())) {
                _adimage.Initialize(ba, "iAds");
                _adimage.setVisible(true);
                _adimage.setHeight(_size.Height);
                _adimage.setTop(_root.getHeight() - _size.Height);
                _adimage.setBitmap(Common.LoadBitmapResize(File.getDirAssets(), "i_anuncio.png", _size.Width,
                        _size.Height, false).getObject());
                // _lista keeps its width, and its height becomes the space between its top and the
                // ad area. For example, a 1600 px root, a list top at 200 and a 150 px ad give
                // 1250.
                _lista._base_resize(_lista._asview().getWidth(),
                        _root.getHeight() - _lista._asview().getTop() - _size.Height);
                _root.AddView(_adimage.getObject(), 0, _root.getHeight() - _size.Height, _size.Width, _size.Height);
            }
            if (Common.Not(_bannerad.IsInitialized())) {
                _bannerad.Initialize2(ba, "BannerAd", "YOUR_BANNER_AD_UNIT_ID", _size.Native);
                _root.AddView(_bannerad.getObject(), 0, _root.getHeight() - _size.Height, _size.Width, _size.Height);
            }
            // LoadAd runs on every call, even when both views already exist.
            _bannerad.LoadAd();
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("2162708", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Creates the interstitial on the first call, then requests an ad whenever none is ready.
     */
    public String _loadinterstitial() throws Exception {
        if (Common.Not(_interstitialad.IsInitialized())) {
            _interstitialad.Initialize(ba, "InterAd", "YOUR_INTERSTITIAL_AD_UNIT_ID");
        }
        if (Common.Not(_interstitialad.getReady())) {
            _interstitialad.LoadAd(ba);
        }
        return "";
    }

    /**
     * Starts ResumableSub_bCompartilhar_Click, which writes the visible combinations to a text
     * file and shares it.
     */
    public void _bcompartilhar_click() throws Exception {
        new ResumableSub_bCompartilhar_Click(this).resume(ba, null);
    }

    /**
     * Every _adinterval-th click shows an interstitial instead of checking. The check then runs
     * from _interad_adclosed, which also advances the counter. If no ad is ready, the counter
     * stays where it is, a new ad is requested, and the next click tries again.
     */
    public String _bconferir_click() throws Exception {
        // For example, with _adinterval 5, counter values 0, 5 and 10 take the ad branch. Any
        // other value adds one and runs the check at once.
        if (geral._clickcount % geral._adinterval == 0) {
            if (_interstitialad.getReady()) {
                _interstitialad.Show(ba);
            } else {
                Common.ToastMessageShow(BA.ObjectToCharSequence(starter._localizator._localize(
                        "N\u00e3o foi poss\u00edvel encontrar um an\u00fancio")), false);
                _loadinterstitial();
            }
        } else {
            geral._clickcount++;
            _conferir();
        }
        return "";
    }

    /**
     * Starts ResumableSub_bCopiar_Click, which copies the visible combinations as text to the
     * clipboard.
     */
    public void _bcopiar_click() throws Exception {
        new ResumableSub_bCopiar_Click(this).resume(ba, null);
    }

    /**
     * Starts ResumableSub_bFiltrar_Click, which lets the user choose the prefixes to show and then
     * redisplays.
     */
    public void _bfiltrar_click() throws Exception {
        new ResumableSub_bFiltrar_Click(this).resume(ba, null);
    }

    public void _inputmap_result() throws Exception {}

    /**
     * Starts ResumableSub_bLimpar_Click, which deletes every combination with a shown prefix after
     * the user confirms.
     */
    public void _blimpar_click() throws Exception {
        new ResumableSub_bLimpar_Click(this).resume(ba, null);
    }

    /**
     * Replaces _savedcombs with the list that the main page's serializator decodes from
     * listacombs.arf. When the file is absent, nothing changes. A read or decode failure deletes
     * the file and empties both the stored list and the rows, so the broken file is not read
     * again.
     */
    public String _loadlist() throws Exception {
        try {
            if (File.Exists(File.getDirInternal(), "listacombs.arf")) {
                List _list = new List();
                B4XSerializator _serializator = b4xpages._mainpage(ba).serializator;
                _savedcombs = (List) AbsObjectWrapper.ConvertToWrapper(_list,
                        (java.util.List) _serializator.ConvertBytesToObject(File.ReadBytes(File.getDirInternal(),
                        "listacombs.arf")));
            }
        } catch (Exception e) {
            ba.setLastException(e);
            File.Delete(File.getDirInternal(), "listacombs.arf");
            _savedcombs.Clear();
            _lista._clear();
            Common.LogImpl("1441801", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Runs once per instance, before _initialize. The three method codes 0, 1 and 2 are matched in
     * _builditempanel. _version is stamped into every new combination.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _lista = new b4a.example3.customlistview();
        _linfo = new LabelWrapper();
        _imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
        _adimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
        _bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
        _largead = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
        _itemcomblbl1 = new B4XViewWrapper();
        _itemcomblbl2 = new B4XViewWrapper();
        _itemcomblbl3 = new B4XViewWrapper();
        _itemcomblbl4 = new B4XViewWrapper();
        _itempnumeros = new B4XViewWrapper();
        _savedcombs = new List();
        _visiblecombs = new List();
        _stoprequested = false;
        _changed = false;
        _prefixfilter = new Map();
        _interstitialad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
        _metodo_normal = 0;
        _metodo_personalizado = 1;
        _metodo_supersticioso = 2;
        _visible = false;
        _version = 1;
        return "";
    }

    /**
     * Starts ResumableSub_Conferir, which rebuilds the shown rows with their hit counts against
     * the stored results.
     */
    public void _conferir() throws Exception {
        new ResumableSub_Conferir(this).resume(ba, null);
    }

    /**
     * Builds a combination stamped with the current _version. It is not added to any list here.
     */
    public _combinacao _createcombinacao(String _prefixo, int _cor, String _comb, String _especial, byte _metodo) throws Exception {
        _combinacao _c = new _combinacao();
        _c.Initialize();
        _c.Versao = _version;
        _c.Prefixo = _prefixo;
        _c.Cor = _cor;
        _c.Comb = _comb;
        _c.Especial = _especial;
        _c.Metodo = _metodo;
        return _c;
    }

    /**
     * Adds rows for the filtered entries. The wrapper lets callers WaitFor completion, which
     * resolves to True.
     */
    public Common.ResumableSubWrapper _exibircombs() throws Exception {
        ResumableSub_ExibirCombs _rsub = new ResumableSub_ExibirCombs(this);
        _rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), _rsub);
    }

    /**
     * Shows the filtered entries and falls back to all models when none match. _msg decides
     * whether a toast explains that fallback.
     */
    public Common.ResumableSubWrapper _exibircombsmap(boolean _msg) throws Exception {
        ResumableSub_ExibirCombsMap _rsub = new ResumableSub_ExibirCombsMap(this, _msg);
        _rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), _rsub);
    }

    /**
     * Switches every known prefix on and redisplays. It resolves to False when _lista is not
     * initialized and to True otherwise.
     */
    public Common.ResumableSubWrapper _exibircombstodos() throws Exception {
        ResumableSub_ExibirCombsTodos _rsub = new ResumableSub_ExibirCombsTodos(this);
        _rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), _rsub);
    }

    /**
     * Must be the first call on a new instance. innerInitialize runs _class_globals, which creates
     * the map and the lists that are initialized here.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        _prefixfilter.Initialize();
        _savedcombs.Initialize();
        _visiblecombs.Initialize();
        return this;
    }

    /**
     * Stores one generated combination for the main page's current model and shows it at the top.
     * A numeric _e is padded to two integer digits with no decimals, so 7 becomes 07; any other
     * text is kept as it is.
     */
    public String _addcombination(String _comb, String _e, byte _met) throws Exception {
        String _especial;
        if (Common.IsNumber(_e)) {
            _especial = Common.NumberFormat(Double.parseDouble(_e), 2, 0);
        } else {
            _especial = _e;
        }
        String _prefixo = b4xpages._mainpage(ba).currentModel.Pref;
        _combinacao _c = _createcombinacao(_prefixo, b4xpages._mainpage(ba).currentModel.Cor, _comb, _especial, _met);
        // The value passed is the list size before Add, which is the index the new entry gets. A
        // long-click can then null exactly this entry.
        _lista._insertat(0,
                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _builditempanel(_c, "", "").getObject()), _savedcombs.getSize());
        _savedcombs.Add(_c);
        _linfo.setText(BA.ObjectToCharSequence(starter._localizator._localize("Combina\u00e7\u00e3o inserida")));
        // New rows at the top push existing ones down, so the ad slots are re-spaced after each
        // insertion.
        _addbanner();
        return "";
    }

    /**
     * Once the interstitial closes, the check skipped by _bconferir_click runs now. The counter
     * moves past the multiple, so the next click checks directly, and a fresh ad is requested.
     */
    public String _interad_adclosed() throws Exception {
        geral._clickcount++;
        _interstitialad.LoadAd(ba);
        _conferir();
        return "";
    }

    public String _interad_failedtoreceivead(String _errorcode) throws Exception {
        Common.LogImpl("2424833", "InterAd Not Received - Error Code: " + _errorcode, 0);
        return "";
    }

    public String _interad_receivead() throws Exception {
        Common.LogImpl("2359297", "Received InterAd", 0);
        return "";
    }

    /**
     * Sets the inline ad's height from its loaded size through reflection,
     * getAdSize().getHeightInPixels(context), and never lets it drop below 1dip. A failure sets
     * 250dip instead. Only a height above 1dip ends the wait in ResumableSub_LargeAds.
     */
    public String _largead_receivead() throws Exception {
        if (_largead.IsInitialized()) {
            try {
                JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                        _largead.getObject());
                JavaObject _ctxt = new JavaObject();
                _ctxt.InitializeContext(ba);
                double _minheight = Common.DipToCurrent(1);
                _largead.setHeight((int) Common.Max(_minheight,
                        BA.ObjectToNumber(_jo.RunMethodJO("getAdSize", (Object[]) Common.Null)
                        .RunMethod("getHeightInPixels", new Object[]{_ctxt.getObject()}))));
            } catch (Exception e) {
                ba.setLastException(e);
                _largead.setHeight(Common.DipToCurrent(250));
                Common.LogImpl("2555913", BA.ObjectToString(Common.LastException(ba)), 0);
            }
        }
        return "";
    }

    /**
     * Starts ResumableSub_LargeAds, which moves the single inline ad view into the ad slot row at
     * _index.
     */
    public void _largeads(int _index) throws Exception {
        new ResumableSub_LargeAds(this, _index).resume(ba, null);
    }

    /**
     * Long-click deletion. Ad slot rows are ignored. For any other row, the shown number is
     * reported with a # prefix, the entry is nulled through the index held as the row value, and
     * _changed is raised. Any failure is logged.
     */
    public String _lista_itemlongclick(int _index, Object _value) throws Exception {
        if (!"BANNER".equals(BA.ObjectToString(_value))) {
            try {
                _linfo.setText(BA.ObjectToCharSequence(starter._localizator._localizeparams("Removido {1}",
                        Common.ArrayToList(new Object[]{" #" + _lista._getpanel(_index).GetView(0).GetView(0).getText()}))));
                // removed entries are marked with null and dropped when the list is saved
                _savedcombs.Set((int) BA.ObjectToNumber(_value), Common.Null);
                // The row is squeezed to 1 pixel instead of removed, so every other row and ad
                // slot keeps its index.
                _lista._resizeitem(_index, 1);
                _changed = true;
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("1572872", BA.ObjectToString(Common.LastException(ba)), 0);
            }
        }
        return "";
    }

    /**
     * Finds the first ad slot in the visible range whose index differs from the one stored in the
     * list view's tag. The inline ad is moved there and the new index is stored, so scrolling
     * within the same range does not reload it. At most one slot is handled per call.
     */
    public String _lista_visiblerangechanged(int _firstindex, int _lastindex) throws Exception {
        for (; _firstindex <= _lastindex; _firstindex++) {
            try {
                // Combination rows carry integer values, so the comparison with BANNER is false
                // for them.
                if (_lista._getvalue(_firstindex).equals("BANNER")
                        && _firstindex != BA.ObjectToNumber(_lista._asview().getTag())) {
                    _largeads(_firstindex);
                    _lista._asview().setTag(_firstindex);
                    return "";
                }
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("1638409", BA.ObjectToString(Common.LastException(ba)), 0);
            }
        }
        return "";
    }

    /**
     * Starts generating up to _qtd new combinations for the current model. _numsorte, unless -1,
     * is forced into every draw. A key g,n in _fixos forces number n into group g. A key g,n in
     * _comuns marks a number that _comunsopcao either excludes (True) or requires (False).
     * _usarfiltros applies the main page's switches, and _especial and _metodo are stored with
     * each result.
     */
    public void _processar(int _qtd, int _numsorte, Map _fixos, Map _comuns, String _especial, boolean _comunsopcao,
            boolean _usarfiltros, byte _metodo) throws Exception {
        new ResumableSub_Processar(this, _qtd, _numsorte, _fixos, _comuns, _especial, _comunsopcao, _usarfiltros,
                _metodo).resume(ba, null);
    }

    /**
     * Compacts and saves the list. The file is deleted first and rewritten only when entries
     * remain, so an empty list leaves no file and _loadlist then keeps an empty list. Compaction
     * shifts indices, so row values taken before it can point at different entries afterwards.
     */
    public String _savelist() throws Exception {
        for (int i = 0; i < _savedcombs.getSize(); i++) {
            if (_savedcombs.Get(i) == null) {
                _savedcombs.RemoveAt(i);
                // The index steps back after each removal, so the element that moves into slot i
                // is tested too. For example, [a, null, null, b] becomes [a, b].
                i--;
            }
        }
        _changed = false;
        File.Delete(File.getDirInternal(), "listacombs.arf");
        if (_savedcombs.getSize() > 0) {
            File.WriteBytes(File.getDirInternal(), "listacombs.arf",
                    b4xpages._mainpage(ba).serializator.ConvertObjectToBytes(_savedcombs.getObject()));
        }
        return "";
    }

    @Override
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        // Stores the sender for the call and reports every sub name as not found.
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * State machine behind _processar. resume moves this.state through numbered cases. A case that
     * calls Sleep sets the state to continue from and breaks out of the switch, which returns, and
     * the framework calls resume again after the pause. All locals live in fields so they survive
     * those pauses. States 224 and 225 form the outer attempt loop, and each attempt yields once
     * through Sleep(0).
     */
    public static class ResumableSub_Processar extends BA.ResumableSub {
        BA.IterableList group25;
        BA.IterableList group76;
        int groupLen25;
        int groupLen76;
        int index25;
        int index76;
        int limit114;
        int limit128;
        int limit15;
        int limit30;
        int limit44;
        int limit58;
        int limit69;
        int limit84;
        int limit99;
        int step114;
        int step128;
        int step15;
        int step30;
        int step44;
        int step58;
        int step69;
        int step84;
        int step99;
        /**
         * Combinations accepted in this run, used to reject duplicates within the run. Entries
         * stored before the run are not compared.
         */
        b4xset _prelista = null;
        /**
         * Attempts allowed per wanted combination, chosen so that the total stays near 1000.
         */
        int _tentativas = 0;
        int _n = 0;
        /**
         * _p counts attempts from 1, and _preal counts the accepted combinations.
         */
        int _p = 0;
        int _g = 0;
        int _preal = 0;
        /**
         * Numbers still to draw for the current combination or group.
         */
        int _qm = 0;
        /**
         * Group that receives _numsorte in a multi-group draw, or -1 when there is none or it has
         * already been placed.
         */
        int _fixog = 0;
        String _comb = "";
        String _comb2 = "";
        boolean _ok = false;
        /**
         * Marks chosen numbers by their value. Reading the indexes in ascending order builds the
         * combination text.
         */
        boolean[] _lrnd = null;
        String _key = "";
        String[] _fixo = null;
        int _i = 0;
        int _fator = 0;
        /**
         * Numbers to draw per group, indexed from 1.
         */
        int[] _groups = null;
        int _g2 = 0;
        String[] _cinfo = null;
        String[] _nums = null;
        int _soma = 0;
        b4xcombspage parent;
        int _qtd;
        int _numsorte;
        Map _fixos;
        Map _comuns;
        String _especial;
        boolean _comunsopcao;
        boolean _usarfiltros;
        byte _metodo;

        public ResumableSub_Processar(b4xcombspage parent, int _qtd, int _numsorte, Map _fixos, Map _comuns,
                String _especial, boolean _comunsopcao, boolean _usarfiltros, byte _metodo) {
            this.parent = parent;
            this._qtd = _qtd;
            this._numsorte = _numsorte;
            this._fixos = _fixos;
            this._comuns = _comuns;
            this._especial = _especial;
            this._comunsopcao = _comunsopcao;
            this._usarfiltros = _usarfiltros;
            this._metodo = _metodo;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        break;
                    case 0:
                        this.state = 1;
                        _prelista = new b4xset();
                        _tentativas = 0;
                        _n = 0;
                        _p = 0;
                        _g = 0;
                        _preal = 0;
                        _qm = 0;
                        _fixog = 0;
                        _comb = "";
                        _comb2 = "";
                        _ok = false;
                        // Waits 350 ms first. State 222 then shows the progress dialog, and state
                        // 223 resets the run before the first attempt.
                        Common.Sleep(ba, this, 350);
                        this.state = 222;
                        break;
                    case 1:
                        this.state = 6;
                        // States 1 to 9 clamp _qtd into the range 1 to 100.
                        if (_qtd < 1) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 6;
                        _qtd = 1;
                        continue;
                    case 6:
                        this.state = 7;
                        continue;
                    case 7:
                        this.state = 12;
                        if (_qtd > 100) {
                            this.state = 9;
                        }
                        continue;
                    case 9:
                        this.state = 12;
                        _qtd = 100;
                        continue;
                    case 12:
                        this.state = 13;
                        // For example, _qtd 3 gives 333 attempts each and 999 in all, while _qtd
                        // 100 gives 10 each and 1000 in all.
                        _tentativas = (int) (1000.0 / _qtd);
                        continue;
                    case 13:
                        this.state = 210;
                        step15 = 1;
                        limit15 = _qtd * _tentativas;
                        _p = 1;
                        this.state = 224;
                        continue;
                    case 15:
                        this.state = 16;
                        continue;
                    case 16:
                        this.state = 147;
                        // A model with one group draws a single dash-separated set. A model with
                        // several groups splits the draw among them, from state 71 on.
                        if (b4xpages._mainpage(ba).currentModel.GruposN == 1) {
                            this.state = 18;
                            continue;
                        }
                        this.state = 71;
                        continue;
                    case 18:
                        this.state = 19;
                        // Sized NT + 1. The values drawn in state 32 run from NumP to NumP + NT -
                        // 1, so with NumP 1 index 0 stays unused.
                        _lrnd = new boolean[b4xpages._mainpage(ba).currentModel.NT + 1];
                        _comb = "";
                        continue;
                    case 19:
                        this.state = 24;
                        if (_numsorte != -1) {
                            this.state = 21;
                            continue;
                        }
                        this.state = 23;
                        continue;
                    case 21:
                        this.state = 24;
                        // The forced number counts toward QM, so one fewer number is drawn.
                        _lrnd[_numsorte] = true;
                        _qm = b4xpages._mainpage(ba).currentModel.QM - 1;
                        continue;
                    case 23:
                        this.state = 24;
                        _qm = b4xpages._mainpage(ba).currentModel.QM;
                        continue;
                    case 24:
                        this.state = 27;
                        group25 = _fixos.Keys();
                        index25 = 0;
                        groupLen25 = group25.getSize();
                        this.state = 226;
                        continue;
                    case 26:
                        this.state = 227;
                        _fixo = Regex.Split(",", _key);
                        // A key has the form g,n, and the part after the comma is the forced
                        // number. Each forced number also lowers the count still to draw.
                        _lrnd[(int) Double.parseDouble(_fixo[1])] = true;
                        _qm--;
                        continue;
                    case 27:
                        this.state = 60;
                        step30 = 1;
                        // Draws the remaining _qm numbers. When _qm is below 1, this loop draws
                        // nothing.
                        limit30 = _qm;
                        _i = 1;
                        this.state = 228;
                        continue;
                    case 29:
                        this.state = 30;
                        _ok = false;
                        continue;
                    case 30:
                        this.state = 59;
                        // Repeats until an unmarked number passes the _comuns test. A number that
                        // is already marked leaves _ok false, so another is drawn.
                        if (Common.Not(_ok)) {
                            this.state = 32;
                        }
                        continue;
                    case 32:
                        this.state = 33;
                        // The upper bound of Common.Rnd is exclusive. For example, NumP 1 and NT
                        // 60 draw from 1 to 60.
                        _n = Common.Rnd(b4xpages._mainpage(ba).currentModel.NumP,
                                b4xpages._mainpage(ba).currentModel.NumP + b4xpages._mainpage(ba).currentModel.NT);
                        continue;
                    case 33:
                        this.state = 58;
                        if (!_lrnd[_n]) {
                            this.state = 35;
                        }
                        continue;
                    case 35:
                        this.state = 36;
                        continue;
                    case 36:
                        this.state = 57;
                        // With _comunsopcao on, numbers marked in _comuns under group 1 are
                        // rejected. With it off, only those marked numbers are accepted.
                        if (_comunsopcao) {
                            this.state = 38;
                            continue;
                        }
                        this.state = 48;
                        continue;
                    case 38:
                        this.state = 39;
                        continue;
                    case 39:
                        this.state = 46;
                        if (_comuns.GetDefault("1," + BA.NumberToString(_n), false).equals(true)) {
                            this.state = 41;
                            continue;
                        }
                        this.state = 43;
                        continue;
                    case 41:
                        this.state = 46;
                        _ok = false;
                        continue;
                    case 43:
                        this.state = 46;
                        _ok = true;
                        continue;
                    case 46:
                        this.state = 57;
                        continue;
                    case 48:
                        this.state = 49;
                        continue;
                    case 49:
                        this.state = 56;
                        if (_comuns.GetDefault("1," + BA.NumberToString(_n), false).equals(true)) {
                            this.state = 51;
                            continue;
                        }
                        this.state = 53;
                        continue;
                    case 51:
                        this.state = 56;
                        _ok = true;
                        continue;
                    case 53:
                        this.state = 56;
                        _ok = false;
                        continue;
                    case 56:
                        this.state = 57;
                        continue;
                    case 57:
                        this.state = 58;
                        continue;
                    case 58:
                        this.state = 30;
                        continue;
                    case 59:
                        this.state = 229;
                        _lrnd[_n] = true;
                        continue;
                    case 60:
                        this.state = 69;
                        step44 = 1;
                        // Walks every index in ascending order, so the text comes out sorted. For
                        // example, marks at 3, 17 and 42 give 03-17-42- before _formatcomb
                        // processes it.
                        limit44 = _lrnd.length - 1;
                        _i = 0;
                        this.state = 230;
                        continue;
                    case 62:
                        this.state = 63;
                        continue;
                    case 63:
                        this.state = 68;
                        if (_lrnd[_i]) {
                            this.state = 65;
                        }
                        continue;
                    case 65:
                        this.state = 68;
                        _comb = _comb + Common.NumberFormat(_i, 2, 0) + "-";
                        continue;
                    case 68:
                        this.state = 231;
                        continue;
                    case 69:
                        this.state = 147;
                        _comb = loterias._formatcomb(ba, _comb, "-");
                        continue;
                    case 71:
                        this.state = 72;
                        _comb = "";
                        continue;
                    case 72:
                        this.state = 77;
                        if (_numsorte != -1) {
                            this.state = 74;
                            continue;
                        }
                        this.state = 76;
                        continue;
                    case 74:
                        this.state = 77;
                        // When a forced number is set, picks the group that gets it, from 1 to
                        // GruposN.
                        _fixog = Common.Rnd(1, b4xpages._mainpage(ba).currentModel.GruposN + 1);
                        continue;
                    case 76:
                        this.state = 77;
                        _fixog = -1;
                        continue;
                    case 77:
                        this.state = 78;
                        double _qmtotal = b4xpages._mainpage(ba).currentModel.QM;
                        // Each group starts at floor(QM / GruposN) numbers. States 82 to 88 then
                        // hand the remainder to random groups, at most one extra each. For
                        // example, QM 7 with 3 groups gives 2, 2, 2, and then one random group
                        // gets 3.
                        _fator = (int) Common.Floor(_qmtotal / b4xpages._mainpage(ba).currentModel.GruposN);
                        _groups = new int[b4xpages._mainpage(ba).currentModel.GruposN + 1];
                        continue;
                    case 78:
                        this.state = 81;
                        step58 = 1;
                        limit58 = b4xpages._mainpage(ba).currentModel.GruposN;
                        _g = 1;
                        this.state = 232;
                        continue;
                    case 80:
                        this.state = 233;
                        _groups[_g] = _fator;
                        continue;
                    case 81:
                        this.state = 82;
                        _qm = b4xpages._mainpage(ba).currentModel.GruposN * _fator;
                        continue;
                    case 82:
                        this.state = 89;
                        if (_qm < b4xpages._mainpage(ba).currentModel.QM) {
                            this.state = 84;
                        }
                        continue;
                    case 84:
                        this.state = 85;
                        _g = Common.Rnd(1, b4xpages._mainpage(ba).currentModel.GruposN + 1);
                        continue;
                    case 85:
                        this.state = 88;
                        if (_groups[_g] < _fator + 1) {
                            this.state = 87;
                        }
                        continue;
                    case 87:
                        this.state = 88;
                        _groups[_g] = _groups[_g] + 1;
                        _qm++;
                        continue;
                    case 88:
                        this.state = 82;
                        continue;
                    case 89:
                        this.state = 146;
                        step69 = 1;
                        limit69 = b4xpages._mainpage(ba).currentModel.GruposN;
                        _g = 1;
                        this.state = 234;
                        continue;
                    case 91:
                        this.state = 92;
                        // Each group gets a fresh mark array, sized NumP + NT to cover the range
                        // Rnd draws from. Numbers therefore never repeat within a group but may
                        // repeat across groups.
                        _lrnd = new boolean[b4xpages._mainpage(ba).currentModel.NumP
                                + b4xpages._mainpage(ba).currentModel.NT];
                        continue;
                    case 92:
                        this.state = 95;
                        // The forced number is placed only once, in group _fixog, and it uses up
                        // one of that group's draws.
                        if (_fixog == _g) {
                            this.state = 94;
                        }
                        continue;
                    case 94:
                        this.state = 95;
                        _fixog = -1;
                        _lrnd[_numsorte] = true;
                        _groups[_g] = _groups[_g] - 1;
                        continue;
                    case 95:
                        this.state = 102;
                        group76 = _fixos.Keys();
                        index76 = 0;
                        groupLen76 = group76.getSize();
                        this.state = 236;
                        continue;
                    case 97:
                        this.state = 98;
                        continue;
                    case 98:
                        this.state = 101;
                        // A key applies only when it names this group, and only while the group
                        // still has draws left.
                        if (_key.contains(BA.NumberToString(_g) + ",") && _groups[_g] > 0) {
                            this.state = 100;
                        }
                        continue;
                    case 100:
                        this.state = 101;
                        _fixo = Regex.Split(",", _key);
                        _lrnd[(int) Double.parseDouble(_fixo[1])] = true;
                        _groups[_g] = _groups[_g] - 1;
                        // Jumping to state 102 ends the key scan, so at most one forced number
                        // from _fixos is applied per group.
                        this.state = 102;
                        continue;
                    case 101:
                        this.state = 237;
                        continue;
                    case 102:
                        this.state = 135;
                        step84 = 1;
                        // Draws whatever is left of this group's count after the forced numbers.
                        limit84 = _groups[_g];
                        _g2 = 1;
                        this.state = 238;
                        continue;
                    case 104:
                        this.state = 105;
                        _ok = false;
                        continue;
                    case 105:
                        this.state = 134;
                        if (Common.Not(_ok)) {
                            this.state = 107;
                        }
                        continue;
                    case 107:
                        this.state = 108;
                        _n = Common.Rnd(b4xpages._mainpage(ba).currentModel.NumP,
                                b4xpages._mainpage(ba).currentModel.NumP + b4xpages._mainpage(ba).currentModel.NT);
                        continue;
                    case 108:
                        this.state = 133;
                        if (!_lrnd[_n]) {
                            this.state = 110;
                        }
                        continue;
                    case 110:
                        this.state = 111;
                        continue;
                    case 111:
                        this.state = 132;
                        if (_comunsopcao) {
                            this.state = 113;
                            continue;
                        }
                        this.state = 123;
                        continue;
                    case 113:
                        this.state = 114;
                        continue;
                    case 114:
                        this.state = 121;
                        // Same accept rule as in the single-group draw, but _comuns is keyed by
                        // this group's number.
                        if (_comuns.GetDefault(BA.NumberToString(_g) + "," + BA.NumberToString(_n), false).equals(true)) {
                            this.state = 116;
                            continue;
                        }
                        this.state = 118;
                        continue;
                    case 116:
                        this.state = 121;
                        _ok = false;
                        continue;
                    case 118:
                        this.state = 121;
                        _ok = true;
                        continue;
                    case 121:
                        this.state = 132;
                        continue;
                    case 123:
                        this.state = 124;
                        continue;
                    case 124:
                        this.state = 131;
                        if (_comuns.GetDefault(BA.NumberToString(_g) + "," + BA.NumberToString(_n), false).equals(true)) {
                            this.state = 126;
                            continue;
                        }
                        this.state = 128;
                        continue;
                    case 126:
                        this.state = 131;
                        _ok = true;
                        continue;
                    case 128:
                        this.state = 131;
                        _ok = false;
                        continue;
                    case 131:
                        this.state = 132;
                        continue;
                    case 132:
                        this.state = 133;
                        continue;
                    case 133:
                        this.state = 105;
                        continue;
                    case 134:
                        this.state = 239;
                        _lrnd[_n] = true;
                        continue;
                    case 135:
                        this.state = 136;
                        _comb2 = "";
                        continue;
                    case 136:
                        this.state = 145;
                        step99 = 1;
                        limit99 = _lrnd.length - 1;
                        _i = 0;
                        this.state = 240;
                        continue;
                    case 138:
                        this.state = 139;
                        continue;
                    case 139:
                        this.state = 144;
                        if (_lrnd[_i]) {
                            this.state = 141;
                        }
                        continue;
                    case 141:
                        this.state = 144;
                        // Pads to the main page's digitFormat width, unlike the fixed two digits
                        // of the single-group path.
                        _comb2 = _comb2 + Common.NumberFormat(_i, b4xpages._mainpage(ba).digitFormat, 0) + "-";
                        continue;
                    case 144:
                        this.state = 241;
                        continue;
                    case 145:
                        this.state = 235;
                        _comb2 = loterias._formatcomb(ba, _comb2, "-");
                        // Groups are joined with |, and state 146 removes the trailing | after the
                        // last group.
                        _comb = _comb + _comb2 + "|";
                        continue;
                    case 146:
                        this.state = 147;
                        _comb = _comb.substring(0, _comb.length() - 1);
                        continue;
                    case 147:
                        this.state = 192;
                        if (_usarfiltros) {
                            this.state = 149;
                        }
                        continue;
                    case 149:
                        this.state = 150;
                        // _cinfo supplies the even and odd counts read by the parity switches
                        // below.
                        _cinfo = loterias._combinfo(ba, _comb);
                        _ok = true;
                        continue;
                    case 150:
                        this.state = 162;
                        // Each filter runs only while _ok is still true, so the first filter that
                        // fails decides the outcome.
                        if (b4xpages._mainpage(ba)._swsomatorio._getvalue() && _ok) {
                            this.state = 152;
                        }
                        continue;
                    case 152:
                        this.state = 153;
                        // A model with several groups joins them with "|": its numbers are summed too.
                        _nums = Regex.Split("[-|]", _comb);
                        _ok = false;
                        _soma = 0;
                        continue;
                    case 153:
                        this.state = 156;
                        step114 = 1;
                        limit114 = _nums.length - 1;
                        _i = 0;
                        this.state = 242;
                        continue;
                    case 155:
                        this.state = 243;
                        _soma = (int) (_soma + Double.parseDouble(_nums[_i]));
                        continue;
                    case 156:
                        this.state = 161;
                        // Accepts a sum within 10% of the main page's selected value on either
                        // side. For example, a selection of 200 accepts sums from 180 to 220.
                        if (_soma <= BA.ObjectToNumber(b4xpages._mainpage(ba)._pmsomatorio._getselectedvalue()) * 1.1) {
                            if (_soma >= BA.ObjectToNumber(b4xpages._mainpage(ba)._pmsomatorio._getselectedvalue()) * 0.9) {
                                this.state = 158;
                            }
                        }
                        continue;
                    case 158:
                        this.state = 161;
                        _ok = true;
                        continue;
                    case 161:
                        this.state = 162;
                        continue;
                    case 162:
                        this.state = 171;
                        if (b4xpages._mainpage(ba)._swpar._getvalue() && _ok) {
                            this.state = 164;
                        }
                        continue;
                    case 164:
                        this.state = 165;
                        continue;
                    case 165:
                        this.state = 170;
                        // Rejects a combination with fewer evens ([1]) than odds ([2]); a tie
                        // passes.
                        if (Double.parseDouble(_cinfo[1]) < Double.parseDouble(_cinfo[2])) {
                            this.state = 167;
                        }
                        continue;
                    case 167:
                        this.state = 170;
                        _ok = false;
                        continue;
                    case 170:
                        this.state = 171;
                        continue;
                    case 171:
                        this.state = 180;
                        if (b4xpages._mainpage(ba)._swimpar._getvalue() && _ok) {
                            this.state = 173;
                        }
                        continue;
                    case 173:
                        this.state = 174;
                        continue;
                    case 174:
                        this.state = 179;
                        // The mirror check: a combination with fewer odds than evens is rejected.
                        if (Double.parseDouble(_cinfo[2]) < Double.parseDouble(_cinfo[1])) {
                            this.state = 176;
                        }
                        continue;
                    case 176:
                        this.state = 179;
                        _ok = false;
                        continue;
                    case 179:
                        this.state = 180;
                        continue;
                    case 180:
                        this.state = 191;
                        if (b4xpages._mainpage(ba)._swsequencia._getvalue() && _ok) {
                            this.state = 182;
                        }
                        continue;
                    case 182:
                        this.state = 183;
                        // Passes when any three consecutive numbers have equal steps, such as
                        // 04-07-10. The scan starts at the third number and stops at the first
                        // match.
                        _nums = Regex.Split("-", _comb);
                        _ok = false;
                        continue;
                    case 183:
                        this.state = 190;
                        step128 = 1;
                        limit128 = _nums.length - 1;
                        _i = 2;
                        this.state = 244;
                        continue;
                    case 185:
                        this.state = 186;
                        continue;
                    case 186:
                        this.state = 189;
                        if (Double.parseDouble(_nums[_i]) - Double.parseDouble(_nums[_i - 1])
                                == Double.parseDouble(_nums[_i - 1]) - Double.parseDouble(_nums[_i - 2])) {
                            this.state = 188;
                        }
                        continue;
                    case 188:
                        this.state = 189;
                        _ok = true;
                        this.state = 190;
                        continue;
                    case 189:
                        this.state = 245;
                        continue;
                    case 190:
                        this.state = 191;
                        continue;
                    case 191:
                        this.state = 192;
                        continue;
                    case 192:
                        this.state = 197;
                        // Rejects a repeat of a combination already accepted in this run.
                        if (_prelista._contains(_comb)) {
                            this.state = 194;
                        }
                        continue;
                    case 194:
                        this.state = 197;
                        _ok = false;
                        continue;
                    case 197:
                        this.state = 198;
                        continue;
                    case 198:
                        this.state = 201;
                        if (_ok) {
                            this.state = 200;
                        }
                        continue;
                    case 200:
                        this.state = 201;
                        _preal++;
                        _prelista._add(_comb);
                        // Each accepted combination is stored and shown at once through
                        // _addcombination.
                        this.parent._addcombination(_comb, _especial, _metodo);
                        // Shows accepted over wanted, then the share of the attempt budget used.
                        // For example, attempt 250 of 1000 shows 25.0%.
                        this.parent._linfo.setText(BA.ObjectToCharSequence(starter._localizator._localizeparams("Processado: {1}",
                                Common.ArrayToList(new Object[]{Common.SmartStringFormatter("", _preal) + "/"
                                + Common.SmartStringFormatter("1.0", _qtd) + " [" + Common.SmartStringFormatter("",
                                Common.NumberFormat((double) _p / (_qtd * _tentativas) * 100.0, 1, 0)) + "%]"}))));
                        continue;
                    case 201:
                        this.state = 204;
                        // Between acceptances, the progress text refreshes every 50 attempts.
                        if (_p % 50 == 0) {
                            this.state = 203;
                        }
                        continue;
                    case 203:
                        this.state = 204;
                        this.parent._linfo.setText(BA.ObjectToCharSequence(starter._localizator._localizeparams("Processado: {1}",
                                Common.ArrayToList(new Object[]{Common.SmartStringFormatter("", _preal) + "/"
                                + Common.SmartStringFormatter("1.0", _qtd) + " [" + Common.SmartStringFormatter("",
                                Common.NumberFormat((double) _p / (_qtd * _tentativas) * 100.0, 1, 0)) + "%]"}))));
                        continue;
                    case 204:
                        this.state = 209;
                        // Keeps looping until _qtd combinations are accepted or a close requests a
                        // stop. Otherwise the budget test in state 224 ends the loop.
                        if (_preal != _qtd && !this.parent._stoprequested) {
                            continue;
                        }
                        this.state = 206;
                        continue;
                    case 206:
                        this.state = 209;
                        this.state = 210;
                        continue;
                    case 209:
                        this.state = 225;
                        // Yields once per attempt so the dialog and the list can redraw.
                        Common.Sleep(ba, this, 0);
                        this.state = 246;
                        break;
                    case 210:
                        this.state = 215;
                        // The budget ran out with nothing accepted, for example when no draw can
                        // pass the filters.
                        if (_preal == 0) {
                            this.state = 212;
                        }
                        continue;
                    case 212:
                        this.state = 215;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(starter._localizator._localize(
                                "Nenhuma combina\u00e7\u00e3o foi gerada")), false);
                        continue;
                    case 215:
                        this.state = 216;
                        this.parent._linfo.setText(BA.ObjectToCharSequence(starter._localizator._localize("Salvando")));
                        // Yields so the text can show, then state 247 saves the list.
                        Common.Sleep(ba, this, 0);
                        this.state = 247;
                        break;
                    case 216:
                        this.state = 221;
                        // Brings the newest row into view.
                        if (this.parent._lista._getsize() > 0) {
                            this.state = 218;
                        }
                        continue;
                    case 218:
                        this.state = 221;
                        this.parent._lista._scrolltoitem(0);
                        continue;
                    case 221:
                        this.state = -1;
                        this.parent._addbanner();
                        // Clears the busy flag in main and releases the keep-awake lock taken in
                        // state 223.
                        main._busyprocessing = false;
                        Phone.PhoneWakeState.ReleaseKeepAlive();
                        Common.ProgressDialogHide();
                        this.parent._linfo.setText(BA.ObjectToCharSequence(starter._localizator._localize(
                                "Combina\u00e7\u00f5es processadas")));
                        continue;
                    case 222:
                        this.state = 1;
                        Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence(starter._localizator._localize("Processando")),
                                false);
                        Common.Sleep(ba, this, 0);
                        this.state = 223;
                        break;
                    case 223:
                        this.state = 1;
                        // Resets the stop flag, so a stop raised by an earlier close does not end
                        // this run at once.
                        this.parent._stoprequested = false;
                        _prelista._initialize(ba);
                        main._busyprocessing = true;
                        // Keeps the device awake for the whole run; state 221 releases it.
                        Phone.PhoneWakeState.KeepAlive(ba, true);
                        continue;
                    case 224:
                        this.state = 210;
                        // Loop test shared by these state machines. With a step of +1, the
                        // attempts run while _p stays at or below limit15.
                        if (step15 > 0 && _p <= limit15 || step15 < 0 && _p >= limit15) {
                            this.state = 15;
                        }
                        continue;
                    case 225:
                        this.state = 224;
                        _p = _p + 0 + step15;
                        continue;
                    case 226:
                        this.state = 27;
                        if (index25 < groupLen25) {
                            this.state = 26;
                            _key = BA.ObjectToString(group25.Get(index25));
                        }
                        continue;
                    case 227:
                        this.state = 226;
                        index25++;
                        continue;
                    case 228:
                        this.state = 60;
                        if (step30 > 0 && _i <= limit30 || step30 < 0 && _i >= limit30) {
                            this.state = 29;
                        }
                        continue;
                    case 229:
                        this.state = 228;
                        _i = _i + 0 + step30;
                        continue;
                    case 230:
                        this.state = 69;
                        if (step44 > 0 && _i <= limit44 || step44 < 0 && _i >= limit44) {
                            this.state = 62;
                        }
                        continue;
                    case 231:
                        this.state = 230;
                        _i = _i + 0 + step44;
                        continue;
                    case 232:
                        this.state = 81;
                        if (step58 > 0 && _g <= limit58 || step58 < 0 && _g >= limit58) {
                            this.state = 80;
                        }
                        continue;
                    case 233:
                        this.state = 232;
                        _g = _g + 0 + step58;
                        continue;
                    case 234:
                        this.state = 146;
                        if (step69 > 0 && _g <= limit69 || step69 < 0 && _g >= limit69) {
                            this.state = 91;
                        }
                        continue;
                    case 235:
                        this.state = 234;
                        _g = _g + 0 + step69;
                        continue;
                    case 236:
                        this.state = 102;
                        if (index76 < groupLen76) {
                            this.state = 97;
                            _key = BA.ObjectToString(group76.Get(index76));
                        }
                        continue;
                    case 237:
                        this.state = 236;
                        index76++;
                        continue;
                    case 238:
                        this.state = 135;
                        if (step84 > 0 && _g2 <= limit84 || step84 < 0 && _g2 >= limit84) {
                            this.state = 104;
                        }
                        continue;
                    case 239:
                        this.state = 238;
                        _g2 = _g2 + 0 + step84;
                        continue;
                    case 240:
                        this.state = 145;
                        if (step99 > 0 && _i <= limit99 || step99 < 0 && _i >= limit99) {
                            this.state = 138;
                        }
                        continue;
                    case 241:
                        this.state = 240;
                        _i = _i + 0 + step99;
                        continue;
                    case 242:
                        this.state = 156;
                        if (step114 > 0 && _i <= limit114 || step114 < 0 && _i >= limit114) {
                            this.state = 155;
                        }
                        continue;
                    case 243:
                        this.state = 242;
                        _i = _i + 0 + step114;
                        continue;
                    case 244:
                        this.state = 190;
                        if (step128 > 0 && _i <= limit128 || step128 < 0 && _i >= limit128) {
                            this.state = 185;
                        }
                        continue;
                    case 245:
                        this.state = 244;
                        _i = _i + 0 + step128;
                        continue;
                    case 246:
                        this.state = 225;
                        continue;
                    case 247:
                        this.state = 216;
                        this.parent._savelist();
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Puts the one inline ad view into an ad slot row. The first call creates the ad at 1dip and
     * starts loading it; later calls detach it from its previous row. In both cases it polls until
     * _largead_receivead gives it a real height, then adds it to the row at _index. Exceptions go
     * to state 14 and are logged.
     */
    public static class ResumableSub_LargeAds extends BA.ResumableSub {
        PanelWrapper _pnl = null;
        b4xcombspage parent;
        int _index;

        public ResumableSub_LargeAds(b4xcombspage parent, int _index) {
            this.parent = parent;
            this._index = _index;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                break;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 15;
                                catchState = 14;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 14;
                                continue;
                            case 4:
                                state = 9;
                                if (Common.Not(parent._largead.IsInitialized())) {
                                    state = 6;
                                    continue;
                                }
                                state = 8;
                                continue;
                            case 6:
                                state = 9;
                                parent._largead.Initialize2(ba, "LargeAd", "YOUR_LARGE_AD_UNIT_ID",
                                        geral._getinlineadaptivebannersize(ba).Native);
                                parent._largead.setHeight(Common.DipToCurrent(1));
                                parent._largead.LoadAd();
                                continue;
                            case 8:
                                state = 9;
                                // A view can have only one parent, so the ad is detached before it
                                // is added to the new row below.
                                parent._largead.RemoveView();
                                continue;
                            case 9:
                                state = 12;
                                // wait until the ad has received its real height
                                if (parent._largead.getHeight() <= Common.DipToCurrent(1)) {
                                    state = 11;
                                }
                                continue;
                            case 11:
                                state = 9;
                                // After each 100 ms pause, state 16 returns to the height test in
                                // state 9.
                                Common.Sleep(ba, this, 100);
                                state = 16;
                                break;
                            case 12:
                                state = 15;
                                _pnl = new PanelWrapper();
                                _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                        (ViewGroup) parent._lista._getpanel(_index).getObject());
                                _pnl.AddView(parent._largead.getObject(), 0, 0, _pnl.getWidth(),
                                        parent._largead.getHeight());
                                _pnl.setHeight(parent._largead.getHeight());
                                // Resizes the list item to the ad height so the whole ad shows in
                                // the row.
                                parent._lista._resizeitem(_index, parent._largead.getHeight());
                                continue;
                            case 14:
                                state = 15;
                                catchState = 0;
                                Common.LogImpl("2490387", BA.ObjectToString(Common.LastException(ba)), 0);
                                continue;
                            case 15:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 16:
                                state = 9;
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    // catchState names the case that handles an exception thrown inside the inner
                    // loop. With catchState 0 the exception is rethrown to the caller.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Switches on every prefix that is already a key in _prefixfilter, then waits for ExibirCombs.
     * A prefix without a key stays hidden.
     */
    public static class ResumableSub_ExibirCombsTodos extends BA.ResumableSub {
        BA.IterableList group4;
        int groupLen4;
        int index4;
        Object _key = null;
        boolean _retorno = false;
        b4xcombspage parent;

        public ResumableSub_ExibirCombsTodos(b4xcombspage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        if (Common.Not(parent._lista.IsInitialized())) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.ReturnFromResumableSub(this, false);
                        break;
                    case 6:
                        state = 7;
                        // Both lists are cleared because ExibirCombs only adds rows.
                        parent._lista._clear();
                        parent._visiblecombs.Clear();
                        continue;
                    case 7:
                        state = 10;
                        group4 = parent._prefixfilter.Keys();
                        index4 = 0;
                        groupLen4 = group4.getSize();
                        state = 11;
                        continue;
                    case 9:
                        state = 12;
                        parent._prefixfilter.Put(_key, true);
                        continue;
                    case 10:
                        state = -1;
                        // Waits for ExibirCombs; state 13 then resolves this sub to True.
                        Common.WaitFor("complete", ba, this, parent._exibircombs());
                        state = 13;
                        break;
                    case 11:
                        state = 10;
                        if (index4 < groupLen4) {
                            state = 9;
                            _key = group4.Get(index4);
                        }
                        continue;
                    case 12:
                        state = 11;
                        index4++;
                        continue;
                    case 13:
                        state = -1;
                        _retorno = (Boolean) result[0];
                        Common.ReturnFromResumableSub(this, true);
                        break;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * The result of the first display is ignored, and emptiness is judged from the row count
     * afterwards. The final Sleep(0) lets the list settle before the sub resolves to True.
     */
    public static class ResumableSub_ExibirCombsMap extends BA.ResumableSub {
        Object _unused = null;
        b4xcombspage parent;
        boolean _msg;

        public ResumableSub_ExibirCombsMap(b4xcombspage parent, boolean _msg) {
            this.parent = parent;
            this._msg = _msg;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        break;
                    case 0:
                        state = 1;
                        // Both lists are cleared before rebuilding, so _visiblecombs matches the
                        // new rows.
                        parent._lista._clear();
                        parent._visiblecombs.Clear();
                        Common.WaitFor("complete", ba, this, parent._exibircombs());
                        state = 11;
                        break;
                    case 1:
                        state = 10;
                        if (parent._lista._getsize() == 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        if (_msg) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 9;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(starter._localizator._localize(
                                "N\u00e3o h\u00e1 combina\u00e7\u00f5es. Exibindo todos os modelos.")), false);
                        continue;
                    case 9:
                        state = 10;
                        Common.WaitFor("complete", ba, this, parent._exibircombstodos());
                        state = 13;
                        break;
                    case 10:
                        state = -1;
                        Common.Sleep(ba, this, 0);
                        state = 14;
                        break;
                    case 11:
                        state = 1;
                        _unused = result[0];
                        Common.Sleep(ba, this, 0);
                        state = 12;
                        break;
                    case 12:
                        state = 1;
                        continue;
                    case 13:
                        state = 10;
                        _unused = result[0];
                        continue;
                    case 14:
                        state = -1;
                        Common.ReturnFromResumableSub(this, true);
                        break;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Adds rows for the entries of _savedcombs whose prefix is switched on, without clearing
     * anything first. Pending deletions are saved before the loop, so each entry read is non-null
     * and each row value is that entry's current index. Rows go in at the top, so the last stored
     * entry ends up first.
     */
    public static class ResumableSub_ExibirCombs extends BA.ResumableSub {
        int limit5;
        int step5;
        int _qtd = 0;
        int _i = 0;
        _combinacao _c = null;
        b4xcombspage parent;

        public ResumableSub_ExibirCombs(b4xcombspage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        if (parent._changed) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        parent._savelist();
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 12;
                        // The progress dialog shows only while the page is visible.
                        if (parent._visible) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 12;
                        Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence(starter._localizator._localize("Processando")),
                                false);
                        continue;
                    case 12:
                        state = 13;
                        // Sleep(0) lets the dialog draw before the loop starts.
                        Common.Sleep(ba, this, 0);
                        state = 33;
                        break;
                    case 13:
                        state = 26;
                        step5 = 1;
                        limit5 = parent._savedcombs.getSize() - 1;
                        _i = 0;
                        state = 34;
                        continue;
                    case 15:
                        state = 16;
                        _c = (_combinacao) parent._savedcombs.Get(_i);
                        continue;
                    case 16:
                        state = 25;
                        if (BA.ObjectToBoolean(parent._prefixfilter.GetDefault(_c.Prefixo, false))) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        _qtd++;
                        // The row value _i ties the row to its _savedcombs entry for long-click
                        // deletion.
                        parent._lista._insertat(0,
                                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                parent._builditempanel(_c, "", "").getObject()), _i);
                        continue;
                    case 19:
                        state = 24;
                        // Yields every 50 entries scanned, hidden ones included, for example at
                        // indexes 0, 50 and 100.
                        if (_i % 50 == 0) {
                            state = 21;
                        }
                        continue;
                    case 21:
                        state = 24;
                        Common.Sleep(ba, this, 0);
                        state = 36;
                        break;
                    case 24:
                        state = 25;
                        continue;
                    case 25:
                        state = 35;
                        continue;
                    case 26:
                        state = 27;
                        Common.Sleep(ba, this, 0);
                        state = 37;
                        break;
                    case 27:
                        state = 32;
                        // Ad slots are added only after this test, so a size of 0 means that no
                        // entry matched the filter.
                        if (parent._lista._getsize() == 0) {
                            state = 29;
                        }
                        continue;
                    case 29:
                        state = 32;
                        parent._linfo.setText(BA.ObjectToCharSequence(starter._localizator._localize(
                                "Nenhuma combina\u00e7\u00e3o")));
                        continue;
                    case 32:
                        state = -1;
                        parent._addbanner();
                        Common.ProgressDialogHide();
                        Common.ReturnFromResumableSub(this, true);
                        break;
                    case 33:
                        state = 13;
                        _qtd = 0;
                        continue;
                    case 34:
                        state = 26;
                        if (step5 > 0 && _i <= limit5 || step5 < 0 && _i >= limit5) {
                            state = 15;
                        }
                        continue;
                    case 35:
                        state = 34;
                        _i = _i + 0 + step5;
                        continue;
                    case 36:
                        state = 24;
                        continue;
                    case 37:
                        state = 27;
                        parent._linfo.setText(BA.ObjectToCharSequence(starter._localizator._localizeparams(
                                "Combina\u00e7\u00f5es: {1}", Common.ArrayToList(new Object[]{Integer.valueOf(_qtd)}))));
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Checks each shown combination against the last stored result for its model's check prefix
     * and rebuilds the rows with the outcome. Before that it waits for the main page's result
     * update, saves pending deletions, clears both lists, and maps each model's Pref to its
     * ConferirPref.
     */
    public static class ResumableSub_Conferir extends BA.ResumableSub {
        BA.IterableList group27;
        BA.IterableList group9;
        int groupLen27;
        int groupLen9;
        int index27;
        int index9;
        int limit13;
        int limit23;
        int step13;
        int step23;
        Object _unused = null;
        Map _confpref = null;
        b4xmainpage._modelo _m = null;
        String _sep = "";
        String _s = "";
        String _rescomb = "";
        int _i = 0;
        _combinacao _c = null;
        String _conferirpref = "";
        loterias._typeconcurso _conc = null;
        String[] _conft = null;
        String[] _confp = null;
        int _p = 0;
        List _r = null;
        loterias._typegrupo _rgroup = null;
        b4xcombspage parent;

        public ResumableSub_Conferir(b4xcombspage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        // Waits for processoAtualizarLoterias, so any results it updates are the
                        // ones read below.
                        Common.WaitFor("complete", ba, this, b4xpages._mainpage(ba).processoAtualizarLoterias());
                        state = 98;
                        break;
                    case 1:
                        state = 6;
                        if (this.parent._changed) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        this.parent._savelist();
                        continue;
                    case 6:
                        state = 7;
                        Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Conferindo..."), false);
                        Common.Sleep(ba, this, 5);
                        state = 99;
                        break;
                    case 7:
                        state = 10;
                        group9 = b4xpages._mainpage(ba).modelList;
                        index9 = 0;
                        groupLen9 = group9.getSize();
                        state = 100;
                        continue;
                    case 9:
                        state = 101;
                        _confpref.Put(_m.Pref, _m.ConferirPref);
                        continue;
                    case 10:
                        state = 11;
                        _sep = "";
                        _s = "";
                        _rescomb = "";
                        continue;
                    case 11:
                        state = 91;
                        step13 = 1;
                        limit13 = this.parent._savedcombs.getSize() - 1;
                        _i = 0;
                        state = 102;
                        continue;
                    case 13:
                        state = 14;
                        _c = (_combinacao) this.parent._savedcombs.Get(_i);
                        // A prefix with no model maps to *, which is then looked up like any other
                        // check prefix.
                        _conferirpref = BA.ObjectToString(_confpref.GetDefault(_c.Prefixo, "*"));
                        continue;
                    case 14:
                        state = 85;
                        if (BA.ObjectToBoolean(this.parent._prefixfilter.GetDefault(_c.Prefixo, false))) {
                            state = 16;
                        }
                        continue;
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = 24;
                        // A | marks a multi-group combination, and the stored result is parsed
                        // with the same separator.
                        if (_c.Comb.contains("|")) {
                            state = 19;
                            continue;
                        }
                        state = 21;
                        continue;
                    case 19:
                        state = 24;
                        _sep = "|";
                        continue;
                    case 21:
                        state = 24;
                        _sep = "-";
                        continue;
                    case 24:
                        state = 25;
                        // Last result for the check prefix, kept in starter._kvs under URES_
                        // followed by the prefix. When it is empty, the row is built without a
                        // check.
                        _rescomb = BA.ObjectToString(starter._kvs._getdefault("URES_"
                                + Common.SmartStringFormatter("", _conferirpref), ""));
                        continue;
                    case 25:
                        state = 84;
                        if (!_rescomb.equals("")) {
                            state = 27;
                            continue;
                        }
                        state = 83;
                        continue;
                    case 27:
                        state = 28;
                        _conc = loterias._parseresult(ba, _rescomb, _sep);
                        // Four comparisons run in step: the main numbers against Res1, the special
                        // number against Res1A, and the main numbers against Res1B and against
                        // Res2. A result part equal to X is skipped.
                        _conft = new String[]{_c.Comb, _c.Especial, _c.Comb, _c.Comb};
                        _confp = new String[]{_conc.Res1, _conc.Res1A, _conc.Res1B, _conc.Res2};
                        continue;
                    case 28:
                        state = 81;
                        step23 = 1;
                        limit23 = _confp.length - 1;
                        _p = 0;
                        state = 104;
                        continue;
                    case 30:
                        state = 31;
                        continue;
                    case 31:
                        state = 80;
                        if (!_confp[_p].equals("X")) {
                            state = 33;
                        }
                        continue;
                    case 33:
                        state = 34;
                        _s = "";
                        _r = new List();
                        _r = loterias._checkhits(ba, _conft[_p], _confp[_p], true);
                        continue;
                    case 34:
                        state = 43;
                        group27 = _r;
                        index27 = 0;
                        groupLen27 = group27.getSize();
                        state = 106;
                        continue;
                    case 36:
                        state = 37;
                        continue;
                    case 37:
                        state = 42;
                        // Only groups with hits are listed, separated by commas. For example,
                        // group hits of 3, 0 and 2 give 3,2.
                        if (_rgroup.Qtd > 0.0F) {
                            state = 39;
                        }
                        continue;
                    case 39:
                        state = 42;
                        _s = _s + BA.NumberToString(_rgroup.Qtd) + ",";
                        continue;
                    case 42:
                        state = 107;
                        continue;
                    case 43:
                        state = 54;
                        // No hits at all reads as 0. Text longer than 20 characters is cut to 20
                        // and marked with three dots.
                        if (_s.equals("")) {
                            state = 45;
                            continue;
                        }
                        state = 47;
                        continue;
                    case 45:
                        state = 54;
                        _s = "0";
                        continue;
                    case 47:
                        state = 48;
                        _s = _s.substring(0, _s.length() - 1);
                        continue;
                    case 48:
                        state = 53;
                        if (_s.length() > 20) {
                            state = 50;
                        }
                        continue;
                    case 50:
                        state = 53;
                        _s = _s.substring(0, 20) + "...";
                        continue;
                    case 53:
                        state = 54;
                        continue;
                    case 54:
                        state = 79;
                        // Builds the summary. Part 0 sets it to N acerto(s), part 1 adds +N, part
                        // 2 adds +[N], and part 3 adds | 2ºR: N acerto(s). For example, 4 hits, 1
                        // special hit, X and X give 4 acertos +1.
                        switch (_p) {
                            case 0:
                                state = 56;
                                continue;
                            case 1:
                                state = 66;
                                continue;
                            case 2:
                                state = 68;
                                continue;
                            case 3:
                                state = 70;
                                continue;
                            default:
                                continue;
                        }
                    case 56:
                        state = 57;
                        continue;
                    case 57:
                        state = 64;
                        // The singular form is used only for exactly one hit.
                        if (_s.equals("1")) {
                            state = 59;
                            continue;
                        }
                        state = 61;
                        continue;
                    case 59:
                        state = 64;
                        _s = _s + " " + starter._localizator._localize("acerto");
                        continue;
                    case 61:
                        state = 64;
                        _s = _s + " " + starter._localizator._localize("acertos");
                        continue;
                    case 64:
                        state = 79;
                        _rescomb = _s;
                        continue;
                    case 66:
                        state = 79;
                        _rescomb = _rescomb + " +" + _s;
                        continue;
                    case 68:
                        state = 79;
                        _rescomb = _rescomb + " +[" + _s + "]";
                        continue;
                    case 70:
                        state = 71;
                        continue;
                    case 71:
                        state = 78;
                        if (_s.equals("1")) {
                            state = 73;
                            continue;
                        }
                        state = 75;
                        continue;
                    case 73:
                        state = 78;
                        _s = _s + " " + starter._localizator._localize("acerto");
                        continue;
                    case 75:
                        state = 78;
                        _s = _s + " " + starter._localizator._localize("acertos");
                        continue;
                    case 78:
                        state = 79;
                        _rescomb = _rescomb + " | 2\u00baR: " + _s;
                        continue;
                    case 79:
                        state = 80;
                        continue;
                    case 80:
                        state = 105;
                        continue;
                    case 81:
                        state = 84;
                        // The heading names the draw number and its date from the parsed result.
                        this.parent._lista._insertat(0,
                                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                this.parent._builditempanel(_c, Common.SmartStringFormatter("", _conc.N) + " de "
                                + Common.SmartStringFormatter("", _conc.Data), _rescomb).getObject()),
                                _i);
                        continue;
                    case 83:
                        state = 84;
                        this.parent._lista._insertat(0,
                                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                this.parent._builditempanel(_c, "", "").getObject()), _i);
                        continue;
                    case 84:
                        state = 85;
                        continue;
                    case 85:
                        state = 90;
                        // Yields every 50 entries so the dialog can redraw.
                        if (_i % 50 == 0) {
                            state = 87;
                        }
                        continue;
                    case 87:
                        state = 90;
                        Common.Sleep(ba, this, 0);
                        state = 108;
                        break;
                    case 90:
                        state = 103;
                        continue;
                    case 91:
                        state = 92;
                        // Counts the rows before _addbanner adds ad slots.
                        this.parent._linfo.setText(BA.ObjectToCharSequence(starter._localizator._localizeparams(
                                "Confer\u00eancia finalizada ({1})",
                                Common.ArrayToList(new Object[]{Integer.valueOf(this.parent._lista._getsize())}))));
                        continue;
                    case 92:
                        state = 97;
                        if (this.parent._lista._getsize() == 0) {
                            state = 94;
                        }
                        continue;
                    case 94:
                        state = 97;
                        this.parent._linfo.setText(BA.ObjectToCharSequence(starter._localizator._localize(
                                "Nenhuma combina\u00e7\u00e3o")));
                        continue;
                    case 97:
                        state = -1;
                        this.parent._addbanner();
                        Common.ProgressDialogHide();
                        continue;
                    case 98:
                        state = 1;
                        _unused = result[0];
                        continue;
                    case 99:
                        state = 7;
                        this.parent._lista._clear();
                        this.parent._visiblecombs.Clear();
                        // Fresh map from model prefix to check prefix, rebuilt on every check.
                        _confpref = new Map();
                        _confpref.Initialize();
                        continue;
                    case 100:
                        state = 10;
                        if (index9 < groupLen9) {
                            state = 9;
                            _m = (b4xmainpage._modelo) group9.Get(index9);
                        }
                        continue;
                    case 101:
                        state = 100;
                        index9++;
                        continue;
                    case 102:
                        state = 91;
                        if (step13 > 0 && _i <= limit13 || step13 < 0 && _i >= limit13) {
                            state = 13;
                        }
                        continue;
                    case 103:
                        state = 102;
                        _i = _i + 0 + step13;
                        continue;
                    case 104:
                        state = 81;
                        if (step23 > 0 && _p <= limit23 || step23 < 0 && _p >= limit23) {
                            state = 30;
                        }
                        continue;
                    case 105:
                        state = 104;
                        _p = _p + 0 + step23;
                        continue;
                    case 106:
                        state = 43;
                        if (index27 < groupLen27) {
                            state = 36;
                            _rgroup = (loterias._typegrupo) group27.Get(index27);
                        }
                        continue;
                    case 107:
                        state = 106;
                        index27++;
                        continue;
                    case 108:
                        state = 90;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * After a Yes, nulls every stored entry whose prefix is shown, saves, and redisplays all
     * models. Each entry runs in its own try block through catchState 17, so a failure on one
     * entry, such as one that is already null, is logged and the loop moves on.
     */
    public static class ResumableSub_bLimpar_Click extends BA.ResumableSub {
        int limit6;
        int step6;
        int _result = 0;
        int _i = 0;
        _combinacao _c = null;
        Object _unused = null;
        b4xcombspage parent;

        public ResumableSub_bLimpar_Click(b4xcombspage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                break;
                            case 0:
                                {
                                    state = 1;
                                    CharSequence _message = BA.ObjectToCharSequence(starter._localizator._localize(
                                            "Excluir toda a lista vis\u00edvel?"));
                                    CharSequence _title = BA.ObjectToCharSequence(B4AApplication.getLabelName());
                                    String _yes = starter._localizator._localize("Sim");
                                    String _no = starter._localizator._localize("N\u00e3o");
                                    CanvasWrapper.BitmapWrapper _icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                            new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                                    // Waits for msgbox_result; state 21 stores the answer in
                                    // _result.
                                    Common.Msgbox2Async(_message, _title, _yes, _no, "", _icon, ba, true);
                                    Common.WaitFor("msgbox_result", ba, this, null);
                                    state = 21;
                                    break;
                                }
                            case 1:
                                state = 20;
                                // Any answer other than Yes ends the sub without changes.
                                if (_result == DialogResponse.POSITIVE) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                parent._linfo.setText(BA.ObjectToCharSequence(starter._localizator._localize("Aguarde")));
                                Common.Sleep(ba, this, 5);
                                state = 22;
                                break;
                            case 4:
                                state = 19;
                                step6 = 1;
                                limit6 = parent._savedcombs.getSize() - 1;
                                _i = 0;
                                state = 23;
                                continue;
                            case 6:
                                state = 7;
                                continue;
                            case 7:
                                state = 18;
                                catchState = 17;
                                state = 9;
                                continue;
                            case 9:
                                state = 10;
                                catchState = 17;
                                _c = (_combinacao) parent._savedcombs.Get(_i);
                                continue;
                            case 10:
                                state = 15;
                                if (BA.ObjectToBoolean(parent._prefixfilter.GetDefault(_c.Prefixo, false))) {
                                    state = 12;
                                }
                                continue;
                            case 12:
                                state = 15;
                                // Nulling instead of removing keeps the indexes stable during the
                                // loop.
                                parent._savedcombs.Set(_i, Common.Null);
                                continue;
                            case 15:
                                state = 18;
                                continue;
                            case 17:
                                state = 18;
                                catchState = 0;
                                Common.LogImpl("1966091", "J\u00e1 exclu\u00eddo: " + BA.NumberToString(_i), 0);
                                continue;
                            case 18:
                                state = 24;
                                catchState = 0;
                                continue;
                            case 19:
                                state = 20;
                                parent._linfo.setText(BA.ObjectToCharSequence("Salvando..."));
                                Common.Sleep(ba, this, 5);
                                state = 25;
                                break;
                            case 20:
                                state = -1;
                                continue;
                            case 21:
                                state = 1;
                                _result = (Integer) result[0];
                                continue;
                            case 22:
                                state = 4;
                                continue;
                            case 23:
                                state = 19;
                                if (step6 > 0 && _i <= limit6 || step6 < 0 && _i >= limit6) {
                                    state = 6;
                                }
                                continue;
                            case 24:
                                state = 23;
                                _i = _i + 0 + step6;
                                continue;
                            case 25:
                                state = 20;
                                // _changed is not raised here, so this direct save is what drops
                                // the nulls before the rows are rebuilt.
                                parent._savelist();
                                Common.WaitFor("complete", ba, this, parent._exibircombstodos());
                                state = 26;
                                break;
                            case 26:
                                state = 20;
                                _unused = result[0];
                                Common.ToastMessageShow(BA.ObjectToCharSequence(starter._localizator._localize(
                                        "Pronto! Exibindo todos os modelos.")), false);
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * InputMapAsync edits _prefixfilter in place, with one checkable item per prefix. The
     * redisplay then reads it and shows a toast if nothing matches.
     */
    public static class ResumableSub_bFiltrar_Click extends BA.ResumableSub {
        Object _unused = null;
        b4xcombspage parent;

        public ResumableSub_bFiltrar_Click(b4xcombspage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = -1;
                        Common.InputMapAsync(this.parent._prefixfilter,
                                BA.ObjectToCharSequence(starter._localizator._localize("Exibir qual modelo?")), ba, true);
                        Common.WaitFor("inputmap_result", ba, this, null);
                        state = 1;
                        break;
                    case 1:
                        state = -1;
                        Common.WaitFor("complete", ba, this, this.parent._exibircombsmap(true));
                        state = 2;
                        break;
                    case 2:
                        state = -1;
                        _unused = result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Builds clipboard text from _visiblecombs: three bracketed header lines with the app name, a
     * fixed line and the count, then one line per combination in the form #n prefix -> numbers,
     * numbered from the top row. Pending deletions are applied first by a redisplay.
     */
    public static class ResumableSub_bCopiar_Click extends BA.ResumableSub {
        int limit8;
        int step8;
        Object _unused = null;
        String _txtcopiar = "";
        int _i = 0;
        _combinacao _c = null;
        BClipboard _bc = null;
        b4xcombspage parent;

        public ResumableSub_bCopiar_Click(b4xcombspage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                break;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 4;
                                if (this.parent._changed) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                Common.WaitFor("complete", ba, this, this.parent._exibircombsmap(true));
                                state = 20;
                                break;
                            case 4:
                                state = 9;
                                if (this.parent._visiblecombs.getSize() == 0) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 9;
                                // Leaves resume with nothing scheduled, so the sub ends without
                                // copying when no combinations are shown.
                                break;
                            case 9:
                                state = 10;
                                continue;
                            case 10:
                                state = 19;
                                catchState = 18;
                                state = 12;
                                continue;
                            case 12:
                                state = 13;
                                catchState = 18;
                                _txtcopiar = "";
                                _txtcopiar = "[" + Common.SmartStringFormatter("", B4AApplication.getLabelName()) + "]"
                                        + Common.SmartStringFormatter("", "\n") + "[links.example/app]"
                                        + Common.SmartStringFormatter("", "\n") + "["
                                        + Common.SmartStringFormatter("1.0", this.parent._visiblecombs.getSize()) + " "
                                        + Common.SmartStringFormatter("",
                                        starter._localizator._localize("combina\u00e7\u00f5es")) + "]";
                                continue;
                            case 13:
                                state = 16;
                                step8 = 1;
                                limit8 = this.parent._visiblecombs.getSize() - 1;
                                _i = 0;
                                state = 21;
                                continue;
                            case 15:
                                state = 22;
                                _c = (_combinacao) this.parent._visiblecombs.Get(_i);
                                // Numbering starts at 1 for the top row, which is the row whose
                                // own badge shows the highest number.
                                _txtcopiar = Common.SmartStringFormatter("", _txtcopiar)
                                        + Common.SmartStringFormatter("", "\n") + "#"
                                        + Common.SmartStringFormatter("", _i + 1) + " "
                                        + Common.SmartStringFormatter("", _c.Prefixo) + " -> "
                                        + Common.SmartStringFormatter("", _c.Comb);
                                continue;
                            case 16:
                                state = 19;
                                _bc = new BClipboard();
                                BClipboard.setText(ba, _txtcopiar);
                                Common.ToastMessageShow(BA.ObjectToCharSequence(starter._localizator._localize(
                                        "Copiado para \u00e1rea de transfer\u00eancia")), false);
                                continue;
                            case 18:
                                state = 19;
                                catchState = 0;
                                Common.LogImpl("2031634", BA.ObjectToString(Common.LastException(ba)), 0);
                                continue;
                            case 19:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 20:
                                state = 4;
                                _unused = result[0];
                                continue;
                            case 21:
                                state = 16;
                                if (step8 > 0 && _i <= limit8 || step8 < 0 && _i >= limit8) {
                                    state = 15;
                                }
                                continue;
                            case 22:
                                state = 21;
                                _i = _i + 0 + step8;
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Writes the same listing as the clipboard copy, line by line, to numeroscomsorte.txt in the
     * shared folder of starter._provider, then shares it as text/plain. Errors are logged and
     * reported with a toast.
     */
    public static class ResumableSub_bCompartilhar_Click extends BA.ResumableSub {
        int limit12;
        int step12;
        Object _unused = null;
        int _i = 0;
        File.TextWriterWrapper _writer = null;
        _combinacao _c = null;
        b4xcombspage parent;

        public ResumableSub_bCompartilhar_Click(b4xcombspage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                break;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 4;
                                if (this.parent._changed) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                Common.WaitFor("complete", ba, this, this.parent._exibircombsmap(true));
                                state = 20;
                                break;
                            case 4:
                                state = 9;
                                if (this.parent._visiblecombs.getSize() == 0) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 9;
                                break;
                            case 9:
                                state = 10;
                                continue;
                            case 10:
                                state = 19;
                                catchState = 18;
                                state = 12;
                                continue;
                            case 12:
                                state = 13;
                                catchState = 18;
                                _i = 0;
                                _writer = new File.TextWriterWrapper();
                                // OpenOutput with append false replaces any earlier file of that
                                // name.
                                _writer.Initialize(File.OpenOutput(starter._provider._sharedfolder, "numeroscomsorte.txt",
                                        false).getObject());
                                _writer.WriteLine("[" + B4AApplication.getLabelName() + "]");
                                _writer.WriteLine("[links.example/app]");
                                _writer.WriteLine("[" + Common.SmartStringFormatter("1.0", this.parent._visiblecombs.getSize())
                                        + " " + Common.SmartStringFormatter("",
                                        starter._localizator._localize("combina\u00e7\u00f5es")) + "]");
                                continue;
                            case 13:
                                state = 16;
                                step12 = 1;
                                limit12 = this.parent._visiblecombs.getSize() - 1;
                                _i = 0;
                                state = 21;
                                continue;
                            case 15:
                                state = 22;
                                _c = (_combinacao) this.parent._visiblecombs.Get(_i);
                                _writer.WriteLine("#" + Common.SmartStringFormatter("", _i + 1) + " "
                                        + Common.SmartStringFormatter("", _c.Prefixo) + " -> "
                                        + Common.SmartStringFormatter("", _c.Comb));
                                continue;
                            case 16:
                                state = 19;
                                // The writer is closed before sharing so the whole text is on
                                // disk.
                                _writer.Close();
                                geral._sharefile(ba, "numeroscomsorte.txt", "text/plain");
                                continue;
                            case 18:
                                state = 19;
                                catchState = 0;
                                Common.LogImpl("2097172", BA.ObjectToString(Common.LastException(ba)), 0);
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Share problem!"), false);
                                continue;
                            case 19:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 20:
                                state = 4;
                                _unused = result[0];
                                continue;
                            case 21:
                                state = 16;
                                if (step12 > 0 && _i <= limit12 || step12 < 0 && _i >= limit12) {
                                    state = 15;
                                }
                                continue;
                            case 22:
                                state = 21;
                                _i = _i + 0 + step12;
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Loads the layout, scales and localizes it, sizes the logo, sets up both ads, reads the saved
     * list and shows all models.
     */
    public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
        CanvasWrapper.BitmapWrapper _bmp = null;
        Object _unused = null;
        b4xcombspage parent;
        B4XViewWrapper _root1;

        public ResumableSub_B4XPage_Created(b4xcombspage parent, B4XViewWrapper _root1) {
            this.parent = parent;
            this._root1 = _root1;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = -1;
                        parent._root = _root1;
                        parent._root.LoadLayout("CombsPage", ba);
                        geral._scalefontsinpanel(ba,
                                (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) parent._root.getObject()));
                        starter._localizator._localizelayout((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) parent._root.getObject()));
                        _bmp = new CanvasWrapper.BitmapWrapper();
                        _bmp = Common.LoadBitmap(File.getDirAssets(), "logo2.png");
                        parent._imglogo.setBitmap(_bmp.getObject());
                        // Keeps the logo's aspect ratio at the view's height and centers it. For
                        // example, a 400×100 bitmap at height 60 becomes 240 wide, with its left
                        // edge at 50%x minus 120.
                        parent._imglogo.setWidth((int) ((double) _bmp.getWidth() / _bmp.getHeight()
                                * parent._imglogo.getHeight()));
                        parent._imglogo.setLeft((int) (-parent._imglogo.getWidth() / 2.0
                                + Common.PerXToCurrent(50.0F, ba)));
                        // -1 matches no row index, so the first visible ad slot receives the
                        // inline ad.
                        parent._lista._asview().setTag(-1);
                        parent._loadbanner();
                        parent._loadinterstitial();
                        // Must run before the display, which reads _savedcombs.
                        parent._loadlist();
                        // True while the first display runs: rows added meanwhile would show twice.
                        parent._loading = true;
                        Common.WaitFor("complete", ba, this, parent._exibircombstodos());
                        state = 1;
                        break;
                    case 1:
                        state = -1;
                        parent._loading = false;
                        _unused = result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Saves pending deletions through a quiet redisplay, raises _stoprequested so a running
     * generation ends at its next check, and resolves to True.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        Object _unused = null;
        b4xcombspage parent;

        public ResumableSub_B4XPage_CloseRequest(b4xcombspage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 4;
                        if (this.parent._changed) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.WaitFor("complete", ba, this, this.parent._exibircombsmap(false));
                        state = 5;
                        break;
                    case 4:
                        state = -1;
                        this.parent._stoprequested = true;
                        Common.ReturnFromResumableSub(this, true);
                        break;
                    case 5:
                        state = 4;
                        _unused = result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Tracks the review prompt under the Feedback key of starter._kvs. 0 means never set, -1 means
     * never ask again, and any other value is the time of the last prompt.
     */
    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        long _datafeedback = 0L;
        Phone _phone = null;
        InaAppReviewWrapper _inappreview = null;
        int _result = 0;
        Phone.PhoneIntents _p = null;
        b4xcombspage parent;

        public ResumableSub_B4XPage_Appear(b4xcombspage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        this.parent._visible = true;
                        _datafeedback = BA.ObjectToLongNumber(starter._kvs._getdefault("Feedback", 0));
                        continue;
                    case 1:
                        state = 22;
                        if (_datafeedback == 0L) {
                            state = 3;
                            continue;
                        }
                        if (_datafeedback != -1L) {
                            state = 5;
                        }
                        continue;
                    case 3:
                        state = 22;
                        // The first visit is backdated by 7 days, so with the 10-day rule below
                        // the first prompt comes 3 days later.
                        _datafeedback = DateTime.getNow() - DateTime.TicksPerDay * 7L;
                        starter._kvs._put("Feedback", _datafeedback);
                        continue;
                    case 5:
                        state = 6;
                        continue;
                    case 6:
                        state = 21;
                        // Asks at most once per 10 days. The time is stored before asking, so a
                        // later answer waits another 10 days.
                        if (DateTime.getNow() - _datafeedback >= DateTime.TicksPerDay * 10L) {
                            state = 8;
                        }
                        continue;
                    case 8:
                        state = 9;
                        starter._kvs._put("Feedback", DateTime.getNow());
                        _phone = new Phone();
                        continue;
                    case 9:
                        state = 20;
                        // API 21 and later use the in-app review flow after a 1 s pause. Older
                        // versions show a three-button dialog instead.
                        if (Phone.getSdkVersion() >= 21) {
                            state = 11;
                            continue;
                        }
                        state = 13;
                        continue;
                    case 11:
                        state = 20;
                        _inappreview = new InaAppReviewWrapper();
                        _inappreview.Initialize(ba, "InAppReview", false);
                        Common.Sleep(ba, this, 1000);
                        state = 23;
                        break;
                    case 13:
                        state = 14;
                        Common.Sleep(ba, this, 1000);
                        state = 24;
                        break;
                    case 14:
                        state = 19;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 16;
                            continue;
                        }
                        if (_result == DialogResponse.NEGATIVE) {
                            state = 18;
                        }
                        continue;
                    case 16:
                        state = 19;
                        _p = new Phone.PhoneIntents();
                        // Opens the app's store page, located by its package name.
                        Common.StartActivity(ba,
                                Phone.PhoneIntents.OpenBrowser("market://details?id=" + B4AApplication.getPackageName()));
                        continue;
                    case 18:
                        state = 19;
                        // An already-rated answer stores -1, so the prompt never returns.
                        starter._kvs._put("Feedback", -1);
                        continue;
                    case 19:
                        state = 20;
                        continue;
                    case 20:
                        state = 21;
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = -1;
                        continue;
                    case 23:
                        state = 20;
                        _inappreview.LaunchReview();
                        continue;
                    case 24:
                        {
                            state = 14;
                            CharSequence _message = BA.ObjectToCharSequence(starter._localizator._localize(
                                    "Voc\u00ea j\u00e1 nos avaliou na Play Store? Conte-nos sua experi\u00eancia 5 estrelas!"));
                            CharSequence _title = BA.ObjectToCharSequence(B4AApplication.getLabelName());
                            String _positive = starter._localizator._localize("Vamos l\u00e1!");
                            String _cancel = starter._localizator._localize("Depois eu avalio");
                            String _negative = starter._localizator._localize("J\u00e1 avaliei");
                            CanvasWrapper.BitmapWrapper _icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                            Common.Msgbox2Async(_message, _title, _positive, _cancel, _negative, _icon, ba, true);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 25;
                            break;
                        }
                    case 25:
                        state = 14;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Keeps ad slots every ten rows above the topmost existing slot. After a Sleep(0), it stops on
     * an empty list, takes the index of the first BANNER row (or the list size when there is
     * none), and inserts new slots at that index minus 10, minus 20 and so on while the index
     * stays above 0.
     */
    public static class ResumableSub_AddBanner extends BA.ResumableSub {
        int limit12;
        int limit4;
        int step12;
        int step4;
        int _last = 0;
        int _i = 0;
        boolean _ok = false;
        PanelWrapper _pnl = null;
        b4xcombspage parent;

        public ResumableSub_AddBanner(b4xcombspage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        Common.Sleep(ba, this, 0);
                        state = 33;
                        break;
                    case 1:
                        state = 6;
                        if (parent._lista._getsize() == 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        // Leaves resume with nothing scheduled, so an empty list ends the sub
                        // here.
                        break;
                    case 6:
                        state = 7;
                        // Without any ad slot, the scan starts from the end of the list.
                        _last = parent._lista._getsize();
                        continue;
                    case 7:
                        state = 14;
                        step4 = 1;
                        limit4 = parent._lista._getsize() - 1;
                        _i = 0;
                        state = 34;
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 13;
                        if (parent._lista._getvalue(_i).equals("BANNER")) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        _last = _i;
                        state = 14;
                        continue;
                    case 13:
                        state = 35;
                        continue;
                    case 14:
                        state = 19;
                        // Fewer than ten rows sit above the first slot, so nothing is added.
                        if (_last - 10 < 0) {
                            state = 16;
                        }
                        continue;
                    case 16:
                        state = 19;
                        break;
                    case 19:
                        state = 20;
                        _ok = false;
                        continue;
                    case 20:
                        // a banner placeholder every ten items, going back from the last banner
                        state = 27;
                        step12 = -10;
                        limit12 = 0;
                        _i = _last - 10;
                        state = 36;
                        continue;
                    case 22:
                        state = 23;
                        continue;
                    case 23:
                        state = 26;
                        // Index 0 is skipped, so the top row stays a combination. For example, 25
                        // rows with no slot get inserts at 15 and then 5. Going downward keeps
                        // each insert from shifting the targets still to come.
                        if (_i > 0 && _i < parent._lista._getsize()) {
                            state = 25;
                        }
                        continue;
                    case 25:
                        state = 26;
                        _pnl = new PanelWrapper();
                        _pnl.Initialize(ba, "");
                        _pnl.setColor(Colors.White);
                        _pnl.setWidth(parent._lista._asview().getWidth());
                        // A 50dip slot that shows i_anuncio.png until the inline ad is moved into
                        // it.
                        _pnl.setHeight(Common.DipToCurrent(50));
                        _pnl.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(), "i_anuncio.png").getObject());
                        parent._lista._insertat(_i,
                                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _pnl.getObject()), "BANNER");
                        _ok = true;
                        continue;
                    case 26:
                        state = 37;
                        continue;
                    case 27:
                        state = 32;
                        if (_ok) {
                            state = 29;
                        }
                        continue;
                    case 29:
                        state = 32;
                        // Resets the tag so the next visible-range change moves the inline ad into
                        // a slot again.
                        parent._lista._asview().setTag(-1);
                        continue;
                    case 32:
                        state = -1;
                        continue;
                    case 33:
                        state = 1;
                        continue;
                    case 34:
                        state = 14;
                        if (step4 > 0 && _i <= limit4 || step4 < 0 && _i >= limit4) {
                            state = 9;
                        }
                        continue;
                    case 35:
                        state = 34;
                        _i = _i + 0 + step4;
                        continue;
                    case 36:
                        state = 27;
                        if (step12 > 0 && _i <= limit12 || step12 < 0 && _i >= limit12) {
                            state = 22;
                        }
                        continue;
                    case 37:
                        state = 36;
                        _i = _i + 0 + step12;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * One stored combination, serialized with the whole list in _savelist. Comb holds numbers
     * joined by -, or groups joined by | for several groups. Especial is the extra number or text.
     * Cor and Prefixo come from the model, and Metodo holds one of the method codes.
     */
    public static class _combinacao {
        public String Comb;
        public int Cor;
        public String Especial;
        public boolean IsInitialized;
        public byte Metodo;
        public String Prefixo;
        public int Versao;

        /**
         * Sets IsInitialized and resets every field. _createcombinacao calls it before filling the
         * fields.
         */
        public void Initialize() {
            IsInitialized = true;
            Versao = 0;
            Prefixo = "";
            Cor = 0;
            Comb = "";
            Especial = "";
            Metodo = 0;
        }

        @Override
        public String toString() {
            // Delegates to BA.TypeToString to list the fields as text.
            return BA.TypeToString(this, false);
        }
    }
}
