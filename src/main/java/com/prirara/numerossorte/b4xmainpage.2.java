package com.prirara.numerossorte;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import b4a.example3.customlistview;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public int appVersion = 0;
    public B4XViewWrapper rootView = null;
    public int firstValue = 0;
    public int secondValue = 0;
    public int thirdValue = 0;
    public int fourthValue = 0;
    public int fifthValue = 0;
    public int sixthValue = 0;
    public int seventhValue = 0;
    public B4XViewWrapper.XUI xui = null;
    public customlistview _modelojogo = null;
    public ScrollViewWrapper _scrollview1 = null;
    public PanelWrapper _panelmp = null;
    public PanelWrapper _panelmpfinal = null;
    public PanelWrapper _pnumeros = null;
    public PanelWrapper _pnllargeads = null;
    public PanelWrapper _pditem1 = null;
    public PanelWrapper _pditem7 = null;
    public PanelWrapper auxPanel = null;
    public b4xseekbar _numuser = null;
    public LabelWrapper _linfonums = null;
    public LabelWrapper _bprocessar = null;
    public LabelWrapper _bvercombs = null;
    public LabelWrapper _lblnumuser = null;
    public LabelWrapper _lblures = null;
    public LabelWrapper _lblurestitulo = null;
    public LabelWrapper _lblmodelo = null;
    public LabelWrapper _btnura = null;
    public LabelWrapper _btnurp = null;
    public LabelWrapper _lblswnums = null;
    public B4XViewWrapper _itemcllbl1 = null;
    public B4XViewWrapper _itemcllbl2 = null;
    public B4XViewWrapper _itemcllbl3 = null;
    public ImageViewWrapper _imglogo = null;
    public b4xplusminus _pmqtd = null;
    public b4xplusminus _pmsomatorio = null;
    public b4xswitch _swpar = null;
    public b4xswitch _swimpar = null;
    public b4xswitch _swsequencia = null;
    public b4xswitch _swnums = null;
    public b4xswitch _swsomatorio = null;
    public PanelWrapper _psplash = null;
    public ImageViewWrapper _isplash = null;
    public int selectedIndex = 0;
    public List itemsList = null;
    public _modelo currentModel = null;
    public int currentIndex = 0;
    public LabelWrapper firstLabel = null;
    public LabelWrapper secondLabel = null;
    public B4XViewWrapper selectedView = null;
    public int lastValue = 0;
    public Map optionsMap = null;
    public Map stateMap = null;
    public ImageViewWrapper adImage = null;
    public AdViewWrapper adViewBanner = null;
    public AdViewWrapper adViewLarge = null;
    public b4xdialog dialog = null;
    public preferencesdialog prefDialog = null;
    public b4xdrawer drawer = null;
    public ImageViewWrapper _imgarfloterias = null;
    public ImageViewWrapper _imgarf = null;
    public ImageViewWrapper _imgfacebook = null;
    public ImageViewWrapper _imgfeedback = null;
    public ImageViewWrapper _imgdlogo = null;
    public LabelWrapper _lpdsorte = null;
    public LabelWrapper _lpdversao = null;
    public LabelWrapper _lpdnome = null;
    public B4XSerializator serializator = null;
    public b4xcombspage combsPage = null;
    public AdViewWrapper.InterstitialAdWrapper interstitial = null;
    public int counter = 0;

    /**
     * Plain data record describing one game model; Initialize resets every field and marks the
     * record initialized.
     */
    public static class _modelo  {
        public boolean IsInitialized;
        public int Versao;
        public String Pref;
        public int NT;
        public int QM;
        public int GruposN;
        public int NumP;
        public String ConferirPref;
        public int Cor;
        public boolean Especial;
        public int QtdEspecial;
        public boolean User;
        public void Initialize() {
            IsInitialized = true;
            Versao = 0;
            Pref = "";
            NT = 0;
            QM = 0;
            GruposN = 0;
            NumP = 0;
            ConferirPref = "";
            Cor = 0;
            Especial = false;
            QtdEspecial = 0;
            User = false;
        }
        @Override
        public String toString() {
            // Formats the record with the framework's generic type printer rather than a
            // hand-written format.
            return BA.TypeToString(this, false);
        }}

    /**
     * Runs before the page is used and gives every field a fresh object, so later code can call
     * methods on them without null checks.
     */
    public String _class_globals() throws Exception {
        // Version number written into every model built by createModel.
        appVersion = 2;
        rootView = new B4XViewWrapper();
        firstValue = 0;
        secondValue = 0;
        thirdValue = 0;
        fourthValue = 0;
        fifthValue = 0;
        sixthValue = 0;
        seventhValue = 0;
        xui = new B4XViewWrapper.XUI();
        _modelojogo = new customlistview();
        _scrollview1 = new ScrollViewWrapper();
        _panelmp = new PanelWrapper();
        _panelmpfinal = new PanelWrapper();
        _pnumeros = new PanelWrapper();
        _pnllargeads = new PanelWrapper();
        _pditem1 = new PanelWrapper();
        _pditem7 = new PanelWrapper();
        auxPanel = new PanelWrapper();
        _numuser = new b4xseekbar();
        _linfonums = new LabelWrapper();
        _bprocessar = new LabelWrapper();
        _bvercombs = new LabelWrapper();
        _lblnumuser = new LabelWrapper();
        _lblures = new LabelWrapper();
        _lblurestitulo = new LabelWrapper();
        _lblmodelo = new LabelWrapper();
        _btnura = new LabelWrapper();
        _btnurp = new LabelWrapper();
        _lblswnums = new LabelWrapper();
        _itemcllbl1 = new B4XViewWrapper();
        _itemcllbl2 = new B4XViewWrapper();
        _itemcllbl3 = new B4XViewWrapper();
        _imglogo = new ImageViewWrapper();
        _pmqtd = new b4xplusminus();
        _pmsomatorio = new b4xplusminus();
        _swpar = new b4xswitch();
        _swimpar = new b4xswitch();
        _swsequencia = new b4xswitch();
        _swnums = new b4xswitch();
        _swsomatorio = new b4xswitch();
        _psplash = new PanelWrapper();
        _isplash = new ImageViewWrapper();
        // Starts at -1 so that no item counts as selected until one is chosen; 0 would mean the
        // first item.
        selectedIndex = -1;
        itemsList = new List();
        currentModel = new _modelo();
        currentIndex = 0;
        firstLabel = new LabelWrapper();
        secondLabel = new LabelWrapper();
        selectedView = new B4XViewWrapper();
        lastValue = 0;
        optionsMap = new Map();
        stateMap = new Map();
        adImage = new ImageViewWrapper();
        adViewBanner = new AdViewWrapper();
        adViewLarge = new AdViewWrapper();
        dialog = new b4xdialog();
        prefDialog = new preferencesdialog();
        drawer = new b4xdrawer();
        _imgarfloterias = new ImageViewWrapper();
        _imgarf = new ImageViewWrapper();
        _imgfacebook = new ImageViewWrapper();
        _imgfeedback = new ImageViewWrapper();
        _imgdlogo = new ImageViewWrapper();
        _lpdsorte = new LabelWrapper();
        _lpdversao = new LabelWrapper();
        _lpdnome = new LabelWrapper();
        serializator = new B4XSerializator();
        combsPage = new b4xcombspage();
        interstitial = new AdViewWrapper.InterstitialAdWrapper();
        counter = 0;
        return "";
    }

    /**
     * Starts a resumable sub that can pause at waits and resume later; this call returns at its
     * first pause, not when the work is finished.
     */
    public void combPersonalizada() throws Exception {
        new ResumableSub_CombPersonalizada(this).resume(ba, null);
    }

    /**
     * Like combPersonalizada, returns as soon as the resumable sub first pauses.
     */
    public void combProcessar() throws Exception {
        new ResumableSub_CombProcessar(this).resume(ba, null);
    }

    /**
     * Like combPersonalizada, returns as soon as the resumable sub first pauses.
     */
    public void combSupersticioso() throws Exception {
        new ResumableSub_CombSupersticioso(this).resume(ba, null);
    }

    // Builds a game model; an empty conferirPref falls back to pref, and the
    // special flag is cleared when no special quantity is given.
    public _modelo createModel(String pref, int nt, int qm, int gruposN, int numP, String conferirPref, int cor, boolean especial, int qtdEspecial,
            boolean user) throws Exception {
        int noSpecial = 0;
        _modelo model = new _modelo();
        // Initialize must run first: it sets IsInitialized and zeroes every field, and the
        // assignments below then overwrite those defaults.
        model.Initialize();
        // Stamps the model with the current appVersion so stored models record which version built
        // them.
        model.Versao = appVersion;
        model.Pref = pref;
        model.NT = nt;
        model.QM = qm;
        model.GruposN = gruposN;
        model.NumP = numP;
        // An empty conferirPref falls back to pref, so ConferirPref is never empty when pref is
        // not; a null conferirPref throws here instead of falling back.
        model.ConferirPref = !conferirPref.equals("") ? conferirPref : pref;
        model.Cor = cor;
        // A zero special quantity forces the special flag off, so a model never reports Especial
        // with QtdEspecial 0; for example especial=true with qtdEspecial=0 yields Especial=false
        // and QtdEspecial=0.
        if (qtdEspecial == 0) {
            especial = false;
        }
        // When especial is false the given quantity is discarded, so especial=false with
        // qtdEspecial=3 still stores QtdEspecial=0.
        int specialQuantity = especial ? qtdEspecial : noSpecial;
        model.Especial = especial;
        model.QtdEspecial = specialQuantity;
        model.User = user;
        return model;
    }

    public String _imglogo_click() throws Exception {
        b4xseekbar seekBar = _numuser;
        // Common.Rnd excludes its upper bound, so the value picked lies in 1..100 inclusive.
        seekBar._setvalue(Common.Rnd(1, 101));
        // Setting the seek bar value programmatically is followed by an explicit call to the
        // change handler, passing the value read back from the seek bar, so the same reaction as a
        // user drag takes place.
        _numuser_valuechanged(_numuser._getvalue());
        return "";
    }
}
