package com.prirara.numerossorte;

import android.graphics.Bitmap;
import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Main page of the number-combination screen: validates the fixed, blocked and selected numbers
 * against the current model and enables or disables processing through the tag on _bprocessar.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public int _bordercolor = 0;
    public int _colorpanel = 0;
    public int _colormarked = 0;
    public int _colorerror = 0;
    public int _colordisabled = 0;
    public int _coloralternate = 0;
    public PanelWrapper _pnllargeads = null;
    public PanelWrapper _panelextra = null;
    public LabelWrapper _linfonums = null;
    public LabelWrapper _bprocessar = null;
    public LabelWrapper _lblswnums = null;
    public b4xswitch _swnums = null;
    public _modelo _currentmodel = null;
    public Map _blockednumbers = null;
    public Map _excludedmap = null;
    public AdViewWrapper _adbanner = null;
    public b4xdialog _dialog = null;
    public b4xcombspage _combspage = null;
    public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
    public int _adtrigger = 0;
    public geral _geralmodule = null;
    public starter _starter = null;
    public b4xpages _pages = null;

    /**
     * Recomputes the status text and sets _bprocessar's tag to true only when the current
     * selection can be combined; every failing check sets it to false and stops further checks.
     */
    public String _updatestatus() throws Exception {
        if (_swnums._getchecked()) {
            _lblswnums.setText(BA.ObjectToCharSequence(starter.localizator.translate("Estes n\u00fameros me d\u00e3o azar, n\u00e3o combine!")));
        } else {
            _lblswnums.setText(BA.ObjectToCharSequence(starter.localizator.translate("Quero combinar apenas meus n\u00fameros da sorte!")));
        }
        // With no model loaded there is nothing to validate, so processing stays disabled.
        if (Common.Not(_currentmodel.IsInitialized)) {
            _linfonums.setText(BA.ObjectToCharSequence("?"));
            _bprocessar.setTag(false);
        } else if (_excludedmap.getSize() > _currentmodel.QM - 2) {
            _linfonums.setText(BA.ObjectToCharSequence(starter.localizator.translate("Fixados muitos n\u00fameros")));
            _bprocessar.setTag(false);
        } else {
            if (_currentmodel.GruposN > 1) {
                // keys are "group,number"; count fixed numbers per group
                int[] countSlotFixos = new int[_currentmodel.GruposN + 1];
                BA.IterableList keys = _excludedmap.Keys();
                int keyCount = keys.getSize();
                for (int index = 0; index < keyCount; index++) {
                    String[] split = Regex.Split(",", BA.ObjectToString(keys.Get(index)));
                    // The group part is parsed as a double and then truncated, so a key such as
                    // "2.0,15" still counts toward group 2.
                    countSlotFixos[(int) Double.parseDouble(split[0])] = countSlotFixos[(int) Double.parseDouble(split[0])] + 1;
                }
                int groupCount = _currentmodel.GruposN;
                for (int g = 1; g <= groupCount; g++) {
                    // Each group may hold only one fixed number; the first group that breaks this
                    // ends the check.
                    if (countSlotFixos[g] > 1) {
                        _linfonums.setText(BA.ObjectToCharSequence(starter.localizator.translate("M\u00e1ximo 1 fixo/grupo")));
                        _bprocessar.setTag(false);
                        return "";
                    }
                }
            }
            // When the switch is checked, the numbers in _blockednumbers are excluded rather than
            // being the only ones combined, and the messages call them blocked.
            if (_swnums._getchecked()) {
                if (_currentmodel.GruposN == 1) {
                    // Enough unblocked, unfixed numbers must remain to fill one combination plus
                    // one spare. For example, with NT = 60, QM = 6 and 2 fixed, at most 51 numbers
                    // may be blocked.
                    if (_blockednumbers.getSize()
                            > _currentmodel.NT - _currentmodel.QM - _excludedmap.getSize() - 1) {
                        _linfonums.setText(BA.ObjectToCharSequence(starter.localizator.translate("Bloqueados muitos n\u00fameros")));
                        _bprocessar.setTag(false);
                    } else {
                        _linfonums.setText(BA.ObjectToCharSequence(starter.localizator.translateArgs("{1} n\u00famero(s) bloqueado(s)",
                                Common.ArrayToList(new Object[]{Integer.valueOf(_blockednumbers.getSize())}))));
                        if (_excludedmap.getSize() > 0) {
                            // Appends the fixed count to the message set just above, so the order
                            // of the two setText calls matters.
                            _linfonums.setText(BA.ObjectToCharSequence(_linfonums.getText() + " - "
                                    + BA.NumberToString(_excludedmap.getSize()) + " "
                                    + starter.localizator.translate("fixo(s)")));
                        }
                        _bprocessar.setTag(true);
                    }
                } else if (_currentmodel.GruposN > 1) {
                    int[] countSlotAdded = new int[_currentmodel.GruposN + 1];
                    BA.IterableList keys = _blockednumbers.Keys();
                    int keyCount = keys.getSize();
                    for (int index = 0; index < keyCount; index++) {
                        String[] split = Regex.Split(",", BA.ObjectToString(keys.Get(index)));
                        countSlotAdded[(int) Double.parseDouble(split[0])] = countSlotAdded[(int) Double.parseDouble(split[0])] + 1;
                    }
                    int groupCount = _currentmodel.GruposN;
                    for (int g = 1; g <= groupCount; g++) {
                        // A group with more than NT - 3 blocked numbers is rejected; for example,
                        // with NT = 10, a group may have at most 7 blocked.
                        if (countSlotAdded[g] > _currentmodel.NT - 3) {
                            _linfonums.setText(BA.ObjectToCharSequence(starter.localizator.translate("Bloqueio de grupo")));
                            _bprocessar.setTag(false);
                            return "";
                        }
                    }
                    _linfonums.setText(BA.ObjectToCharSequence(starter.localizator.translateArgs("{1} n\u00famero(s) bloqueado(s)",
                            Common.ArrayToList(new Object[]{Integer.valueOf(_blockednumbers.getSize())}))));
                    if (_excludedmap.getSize() > 0) {
                        _linfonums.setText(BA.ObjectToCharSequence(_linfonums.getText() + " - "
                                + BA.NumberToString(_excludedmap.getSize()) + " "
                                + starter.localizator.translate("fixo(s)")));
                    }
                    _bprocessar.setTag(true);
                    return "";
                }
            } else if (_blockednumbers.getSize() < _currentmodel.QM - _excludedmap.getSize() + 1) {
                _linfonums.setText(BA.ObjectToCharSequence(starter.localizator.translate("Selecionados poucos n\u00fameros")));
                _bprocessar.setTag(false);
            } else {
                if (_currentmodel.GruposN != 1) {
                    // selected and fixed numbers together per group
                    int[] countSlotAdded = new int[_currentmodel.GruposN + 1];
                    BA.IterableList keys = _blockednumbers.Keys();
                    int keyCount = keys.getSize();
                    for (int index = 0; index < keyCount; index++) {
                        String[] split = Regex.Split(",", BA.ObjectToString(keys.Get(index)));
                        countSlotAdded[(int) Double.parseDouble(split[0])] = countSlotAdded[(int) Double.parseDouble(split[0])] + 1;
                    }
                    BA.IterableList fixedKeys = _excludedmap.Keys();
                    int fixedCount = fixedKeys.getSize();
                    for (int index = 0; index < fixedCount; index++) {
                        String[] split = Regex.Split(",", BA.ObjectToString(fixedKeys.Get(index)));
                        countSlotAdded[(int) Double.parseDouble(split[0])] = countSlotAdded[(int) Double.parseDouble(split[0])] + 1;
                    }
                    int minSlot;
                    // The per-group minimum is floor(QM / GruposN) + 1 when QM is larger than the
                    // group count, and otherwise 1. For example, with QM = 7 and 3 groups, each
                    // group needs at least 3.
                    if (_currentmodel.QM > _currentmodel.GruposN) {
                        minSlot = (int) Common.Floor((double) _currentmodel.QM / _currentmodel.GruposN);
                    } else {
                        minSlot = 0;
                    }
                    int groupCount = _currentmodel.GruposN;
                    for (int g = 1; g <= groupCount; g++) {
                        if (countSlotAdded[g] < minSlot + 1) {
                            _linfonums.setText(BA.ObjectToCharSequence(starter.localizator.translateArgs("M\u00ednimo {1} n\u00famero(s)/grupo",
                                    Common.ArrayToList(new Object[]{minSlot + 1}))));
                            _bprocessar.setTag(false);
                            return "";
                        }
                    }
                    _linfonums.setText(BA.ObjectToCharSequence(starter.localizator.translateArgs("{1} n\u00famero(s) selecionado(s)",
                            Common.ArrayToList(new Object[]{Integer.valueOf(_blockednumbers.getSize())}))));
                    if (_excludedmap.getSize() > 0) {
                        _linfonums.setText(BA.ObjectToCharSequence(_linfonums.getText() + " - "
                                + BA.NumberToString(_excludedmap.getSize()) + " "
                                + starter.localizator.translate("fixo(s)")));
                    }
                    _bprocessar.setTag(true);
                    return "";
                }
                // The single-group case falls through to here, and the multi-group case returns
                // early above.
                _linfonums.setText(BA.ObjectToCharSequence(starter.localizator.translateArgs("{1} n\u00famero(s) selecionado(s)",
                        Common.ArrayToList(new Object[]{Integer.valueOf(_blockednumbers.getSize())}))));
                if (_excludedmap.getSize() > 0) {
                    _linfonums.setText(BA.ObjectToCharSequence(_linfonums.getText() + " - "
                            + BA.NumberToString(_excludedmap.getSize()) + " "
                            + starter.localizator.translate("fixo(s)")));
                }
                _bprocessar.setTag(true);
            }
        }
        return "";
    }

    /**
     * The colours are set here before any drawing uses them, and _combspage is initialised with
     * the same BA.
     */
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        // Resets the page manager's current-page index to 0 when this page is created.
        b4xpages._getmanager(ba)._currentpage = 0;
        _bordercolor = Colors.LightGray;
        _colorpanel = Colors.RGB(235, 235, 235);
        _colormarked = Colors.RGB(38, 119, 140);
        _colorerror = Colors.RGB(177, 100, 100);
        _colordisabled = Colors.RGB(227, 212, 61);
        _coloralternate = Colors.RGB(95, 95, 95);
        _combspage._initialize(ba);
        return "";
    }

    /**
     * The counter is bumped and the next interstitial is preloaded before the deferred action
     * runs, so a later trigger finds an ad ready.
     */
    public String _interad_adclosed() throws Exception {
        geral._adcounter++;
        _interstitialad.LoadAd(ba);
        // continue with the action that triggered the ad
        if (_adtrigger == 0) {
            _runcombpersonalizada();
        } else if (_adtrigger == 1) {
            _runcombprocessar();
        } else if (_adtrigger == 2) {
            _runcombsupersticioso();
        }
        return "";
    }

    public String _interad_failedtoreceivead(String _errorcode) throws Exception {
        Common.LogImpl("5701633", "InterAd Not Received - Error Code: " + _errorcode, 0);
        return "";
    }

    public String _interad_receivead() throws Exception {
        Common.LogImpl("5636097", "Received InterAd", 0);
        return "";
    }

    public void _itemcllbl3_click() throws Exception {
        new ResumableSub_itemCLlbl3_Click(this).resume(ba, null);
    }

    public void _msgbox_result(int result) throws Exception {}

    /**
     * Sizes the banner to the height the ad reports, never less than 1 dip, and resizes the
     * container only when the height actually changed.
     */
    public String _largead_receivead() throws Exception {
        if (_adbanner.IsInitialized()) {
            try {
                JavaObject adView = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                        _adbanner.getObject());
                JavaObject context = new JavaObject();
                context.InitializeContext(ba);
                // The height comes from getAdSize().getHeightInPixels(context), read through
                // reflection on the native ad view.
                _adbanner.setHeight((int) Common.Max(Common.DipToCurrent(1),
                        BA.ObjectToNumber(adView.RunMethodJO("getAdSize", (Object[]) Common.Null)
                        .RunMethod("getHeightInPixels", new Object[]{context.getObject()}))));
            } catch (Exception e) {
                ba.setLastException(e);
                // fallback height when the ad size cannot be read
                _adbanner.setHeight(Common.DipToCurrent(250));
                Common.LogImpl("5439497", BA.ObjectToString(Common.LastException(ba)), 0);
            }
            // The container and the final layout are updated only on a change, which avoids
            // repositioning every time an ad loads.
            if (_adbanner.getHeight() != _pnllargeads.getHeight()) {
                _pnllargeads.setHeight(_adbanner.getHeight());
                _adjustfinalposition();
            }
        }
        return "";
    }

    public String _lblajuda_click() throws Exception {
        CSBuilder _csb = new CSBuilder();
        _csb.Initialize();
        // The logo is loaded at 50x50 dip and kept to its aspect ratio through the final true
        // argument.
        Bitmap logo = Common.LoadBitmapResize(File.getDirAssets(), "logo.png",
                Common.DipToCurrent(50), Common.DipToCurrent(50), true).getObject();
        // The first PopAll closes the centred alignment, so only the logo and the blank lines are
        // centred and the help text that follows is not.
        _csb.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                .Image(logo, Common.DipToCurrent(50), Common.DipToCurrent(50), true)
                .Append(BA.ObjectToCharSequence("\n"))
                .Append(BA.ObjectToCharSequence("\n")).PopAll();
        _csb.Append(BA.ObjectToCharSequence(geral._loadtext(ba, starter.localizator.translate("ajuda_app"))
                .getObject()));
        // The second PopAll closes any open spans and produces the finished text for the message
        // box.
        Common.MsgboxAsync(BA.ObjectToCharSequence(_csb.PopAll().getObject()),
                BA.ObjectToCharSequence(starter.localizator.translate("Ajuda")), ba);
        return "";
    }

    public String _lblmodelo_click() throws Exception {
        B4XViewWrapper content = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _panelextra.getObject());
        // Shows _panelextra as the dialog content with Ok and Cancel buttons; the empty string
        // leaves out the middle button.
        _dialog._show(content, "Ok", "", starter.localizator.translate("Cancelar"));
        return "";
    }
}
