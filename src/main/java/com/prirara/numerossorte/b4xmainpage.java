/*
 * Runs the app's main screen for picking numbers for lottery-style games. Game models come from a
 * bundled CSV and a serialized file of user models, and fill a list view. Choosing a model sets
 * currentModel, rebuilds a tappable number grid and shows the stored draw result for earlierDraw.
 * _comuns and _fixos, keyed by "group,number", are shared by the grid click handler, _updatestatus
 * and the generation subs, and _bprocessar's tag carries the validation verdict. Page creation
 * builds the layout, starts the file upgrade and waits for the splash, then loads models, ads and
 * results and restores the last model. The three generation buttons go through adOrRun, which may
 * show an interstitial first and resume the chosen action when it closes.
 */
package com.prirara.numerossorte;

import android.graphics.Bitmap;
import android.text.Layout;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4x.objects.FirebaseStorageWrapper;
import b4a.example3.customlistview;
import b4a.util.BClipboard;

// Classe principal - gerenciamento de combinações e modelos.
/**
 * Main page of the app. Holds the saved user models and, through two resumable subs, upgrades
 * files written by older versions and refreshes lottery results.
 * <p>
 * It checks the app version, shows the last draw result of the current model, restores the last
 * chosen model and plays the splash screen animation. It validates the fixed, blocked and selected
 * numbers against the current model and enables or disables processing through the tag on _bprocessar.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Plain data record describing one game model; Initialize resets every field and marks the
     * record initialized. Versao marks the record format: the upgrade moves any model below 2 up
     * to 2. User tells a model created in this page apart from a built-in one.
     */
    public static class _modelo {
        public boolean IsInitialized;
        public int Versao;
        public String Pref;
        /**
         * Count of numbers in each group. The grid for a group runs from NumP to NumP + NT - 1, so
         * NumP 1 and NT 60 gives the numbers 1..60.
         */
        public int NT;
        /**
         * How many numbers a game marks. _updatestatus checks the selection against it, the sum
         * range in _modelojogo_itemclick adds this many numbers, and custom entry asks for this
         * many positions when there is one group.
         */
        public int QM;
        /**
         * Number of groups. A value of 1 draws one grid wrapped in rows of ten; above 1 each group
         * becomes a column, and every grid key starts with its group number.
         */
        public int GruposN;
        /**
         * First number of each group; every range built from NT is shifted by it.
         */
        public int NumP;
        /**
         * Suffix of the store keys that hold draw results ("URES_" plus this value). Models that
         * share it show the same results.
         */
        public String ConferirPref;
        /**
         * ARGB colour of the model, used for its row title, its row highlight and the gradient
         * behind _lblmodelo.
         */
        public int Cor;
        /**
         * When Especial is set, QtdEspecial is the count of special values the user can pick from,
         * 1..QtdEspecial; createModel keeps it at 0 when Especial is false.
         */
        public boolean Especial;
        public int QtdEspecial;
        public boolean User;

        /**
         * Sets every field to its default: zeros, empty strings and false. Versao 0 means the
         * model counts as the oldest format and will be upgraded. IsInitialized is set.
         */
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
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Shared keyword object; the nested resumable subs reach framework calls through parent.__c.
     */
    public Common __c = null;
    /**
     * Current format number of saved models. Retrocompatibilidade compares it with the stored
     * "VersaoModelo" value, and createModel stamps it on every new model.
     */
    public int modelVersion = 0;
    public anywheresoftware.b4a.objects.B4XViewWrapper root = null;
    /**
     * earlierDraw: how many draws back from the latest the shown result is (0 = the latest). It is
     * reset to 0 after every results refresh, before ultimoResultado is called.
     */
    public int borderColor,earlierDraw,colorPanel,colorMarked;

    /**
     * digitFormat is the minimum integer digit count passed to NumberFormat for every shown
     * number, 1 or 2 per model. The colours here and above are all assigned in _initialize and
     * picked by _applystyle.
     */
    public int digitFormat,colorSpecial,colorDisabled,colorFixed;
    public B4XViewWrapper.XUI xui = null;
    /**
     * List view of the models. Each item's value is the _modelo itself, so a click hands the model
     * straight to _modelojogo_itemclick.
     */
    public customlistview _modelojogo = null;
    public ScrollViewWrapper _scrollview1 = null;
    public PanelWrapper _panelmp = null;
    public PanelWrapper _panelmpfinal = null;
    /**
     * Panel holding the number grid and the special button; _buildnumberbuttons sizes it to its
     * content each time it runs.
     */
    public PanelWrapper _pnumeros = null;
    public PanelWrapper _pnllargeads = null;
    public PanelWrapper _pditem1 = null;
    public PanelWrapper _pditem7 = null;
    public anywheresoftware.b4a.objects.PanelWrapper panelExtra = null;
    /**
     * Luck slider read by _numuser_valuechanged; its value 0..100 is turned into numeroSorte.
     */
    public b4xseekbar _numuser = null;
    public LabelWrapper _linfonums = null;
    /**
     * Generate button. Its tag holds the Boolean verdict of _updatestatus, and _bprocessar_click
     * only runs generation when that tag is True.
     */
    public LabelWrapper _bprocessar = null;
    public LabelWrapper _bvercombs = null;
    public LabelWrapper _lblnumuser = null;
    public LabelWrapper _lblures = null;
    public LabelWrapper _lblurestitulo = null;
    public LabelWrapper _lblmodelo = null;
    public LabelWrapper _btnura = null;
    public LabelWrapper _btnurp = null;
    public LabelWrapper _lblswnums = null;
    /**
     * Views of one model row, rebound each time createModelItem loads the "modelItem" layout. The
     * third is the delete label whose tag is its row index.
     */
    public B4XViewWrapper _itemcllbl1 = null;
    public B4XViewWrapper _itemcllbl2 = null;
    public B4XViewWrapper _itemcllbl3 = null;
    public ImageViewWrapper _imglogo = null;
    /**
     * _pmqtd is the quantity of combinations for normal generation (range 1..100 set at page
     * creation); _pmsomatorio holds the sum target, whose range follows the chosen model.
     */
    public b4xplusminus _pmqtd = null;
    public b4xplusminus _pmsomatorio = null;
    public b4xswitch _swpar = null;
    public b4xswitch _swimpar = null;
    public b4xswitch _swsequencia = null;
    /**
     * _swnums True treats the grid selections as blocked numbers, False as the only numbers to
     * combine. _updatestatus and CombProcessar both read it.
     */
    public b4xswitch _swnums = null;
    public b4xswitch _swsomatorio = null;
    public PanelWrapper _psplash = null;
    public ImageViewWrapper _isplash = null;
    /**
     * Index of the highlighted row in _modelojogo, or -1 when no row is highlighted;
     * _modelojogo_itemclick uses it to clear the old highlight.
     */
    public int listIndex = 0;
    /**
     * Filled by Retrocompatibilidade with each upgraded model before salvarModelos runs.
     */
    public List modelList = null;
    /**
     * The model that every grid, validation and generation step reads. A fresh _modelo that was
     * never initialized means no model is chosen, and _updatestatus then shows "?".
     */
    public b4xmainpage._modelo currentModel = null;
    /**
     * buttonLabel is reinitialized for each grid cell, so after _buildnumberbuttons it refers to
     * the last cell drawn. specialButton shows the chosen special value and is only initialized
     * once the splash has ended.
     */
    public LabelWrapper buttonLabel,specialButton;
    /**
     * A previously highlighted grid cell; _numuser_valuechanged restyles it and then replaces it
     * with an uninitialized wrapper.
     */
    public B4XViewWrapper NewNumber = null;
    // Number picked from the luck percentage; -1 means free choice
    public int numeroSorte = 0;
    /**
     * _comuns holds grid selections keyed by the cell tag "group,number" with value True; _fixos
     * holds the fixed numbers with the same keys. _botao_click moves a key between the two, so a
     * click never leaves a key in both maps.
     */
    public Map _comuns = null;
    public Map _fixos = null;
    public ImageViewWrapper adImage = null;
    public AdViewWrapper adViewBanner = null;
    /**
     * Inline banner placed into _pnllargeads by initAds. Its "LargeAd" events arrive at
     * _largead_receivead.
     */
    public AdViewWrapper _adbanner = null;
    /**
     * dialog shows the model list and the special-value picker; prefsDialog builds the forms for
     * the superstition, custom and new-model flows.
     */
    public b4xdialog dialog = null;
    public preferencesdialog prefsDialog = null;
    public b4xdrawer drawer = null;
    public ImageViewWrapper _imgarfloterias = null;
    public ImageViewWrapper _imgarf = null;
    public ImageViewWrapper _imgfacebook = null;
    public ImageViewWrapper _imgfeedback = null;
    public ImageViewWrapper _imgdlogo = null;
    public LabelWrapper _lpdsorte = null;
    public LabelWrapper _lpdversao = null;
    public LabelWrapper _lpdnome = null;
    /**
     * Serializer for "modelos.arf" and "listacombs.arf": each file holds a single list object.
     */
    public B4XSerializator serializator = null;
    /**
     * The combinations page. It owns the saved list, the prefix filter that decides which models'
     * combinations are shown, and the _processar generator used by the generation flows.
     */
    public b4xcombspage combsPage = null;
    /**
     * Full-screen ad shown by adOrRun; its "InterAd" events call the _interad_ handlers.
     */
    public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
    /**
     * Pending action for runAdTrigger: 0 custom entry, 1 normal generation, 2 superstition.
     */
    public int _adtrigger = 0;
    public loterias _loterias = null;
    public com.prirara.numerossorte.main _main = null;
    public com.prirara.numerossorte.geral _geral = null;
    public com.prirara.numerossorte.starter _starter = null;
    public com.prirara.numerossorte.b4xpages _b4xpages = null;

    /**
     * Static, so the reflection lookup of this class's subs runs once per process and later
     * instances reuse the same map.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context once per instance, then raises "class_globals", which resets every
     * field through _class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.prirara.numerossorte.b4xmainpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Handler shared by both result navigation buttons; the sender's tag tells which one was
     * tapped.
     */
    public String _btnur_click() throws Exception{
        LabelWrapper btn = new LabelWrapper();
        // Wraps the sender view so its tag can be read.
        btn = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba));
        // The button's tag holds the step: -1 or 1
        switch (BA.switchObjectToInt((int) BA.ObjectToNumber(btn.getTag()),-1,1)) {
            // switchObjectToInt returns the position of the matching value, so case 0 is a tag of
            // -1 and case 1 is a tag of 1; a tag of -1 raises earlierDraw and 1 lowers it, never
            // below zero.
            case 0: {
                this.earlierDraw++;
                break;
            }
            case 1: {
                this.earlierDraw--;
                if (this.earlierDraw < 0)
                    this.earlierDraw = 0;
                break;
            }
        }
        // The last result is reloaded so the display follows the new earlierDraw.
        ultimoResultado();
        return "";
    }

    /**
     * Closes the side drawer before switching to the combinations page, so the drawer is not left
     * open behind it.
     */
    public String _bvercombs_click() throws Exception{
        this.drawer._setleftopen(false);
        b4xpages._showpage(ba,"CombsPage");
        return "";
    }

    /**
     * Rebuilds modelList, the model list view and combsPage._prefixfilter. The saved user file
     * comes first and replaces the list object. The bundled CSV then adds its built-in rows and
     * any suggestion rows newer than the stored "modelosugestao" id. Suggestion rows are created
     * as user models, so the salvarModelos call below writes them to the file; later loads read
     * them from there while the id check skips their CSV rows. combsPage must already be
     * initialized, since its filter is cleared here.
     */
    public String _loadmodels() throws Exception{
        // Cleared even though a file may replace the object, so without a file only the CSV models
        // remain.
        this.modelList.Clear();
        this.combsPage._prefixfilter.Clear();
        try {
            if (Common.File.Exists(Common.File.getDirInternal(),"modelos.arf")) {
                // The file holds one serialized list of _modelo records, in the form written by
                // salvarModelos.
                this.modelList = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) this.serializator.ConvertBytesToObject(Common.File.ReadBytes(Common.File.getDirInternal(),"modelos.arf")));
            };
        } catch (Exception e) {
            ba.setLastException(e); {
                // A file that cannot be read is deleted and the list emptied, so this and later
                // loads start from the CSV alone.
                Common.File.Delete(Common.File.getDirInternal(),"modelos.arf");
                this.modelList.Clear();
                Common.LogImpl("3538953",BA.ObjectToString(Common.LastException(ba)),0);
            }
        }
        // maxID starts at the stored suggestion id, so it only grows when the CSV has a newer row.
        int maxID = (int) BA.ObjectToNumber(starter._kvs._getdefault("modelosugestao",0));
        boolean sugestao = false;
        List linhas = new List();
        // CSV columns: 0 id, 1 and 2 name parts, 3 NT, 4 QM, 5 groups, 6 first number, 7 colour as
        // "r,g,b", 8 special count, 9 check prefix.
        linhas = new StringUtils().LoadCSV(Common.File.getDirAssets(),"modelos.inf",BA.ObjectToChar(","));
        final int linhasLen = linhas.getSize();
        for (int i = 0; i < linhasLen; i++) {
            // Example of the filter below: with stored id 3 and rows with ids 0, 3 and 5, rows 0
            // and 5 load and row 3 is skipped.
            String[] linha = (String[]) linhas.Get(i);
            // Rows with id 0 always load; the others only when newer than the stored suggestion id
            if (linha[(int) (0)].equals(BA.NumberToString(0)) || Double.parseDouble(linha[(int) (0)]) > BA.ObjectToNumber(starter._kvs._getdefault("modelosugestao",0))) {
                _modelo md = null;
                if (linha[(int) (0)].equals(BA.NumberToString(0))) {
                    // Id 0 rows become non-user models. They cannot be deleted from the list, and
                    // salvarModelos never writes them.
                    sugestao = false;
                }
                else {
                    // Highest suggestion id seen; it is stored below so the same rows are not
                    // added again.
                    maxID = (int) Common.Max(maxID,Double.parseDouble(linha[(int) (0)]));
                    sugestao = true;
                };
                String[] ccor = (String[]) Common.Regex.Split(",",linha[(int) (7)]);
                // The name becomes "[part1] part2". especial is passed as True, and createModel
                // clears it when column 8 is 0. An empty column 9 makes createModel use the name
                // as ConferirPref.
                md = this.createModel("[" + Common.SmartStringFormatter("",linha[(int) (1)]) + "] " + Common.SmartStringFormatter("",linha[(int) (2)]),(int) (Double.parseDouble(linha[(int) (3)])),(int) (Double.parseDouble(linha[(int) (4)])),(int) (Double.parseDouble(linha[(int) (5)])),(int) (Double.parseDouble(linha[(int) (6)])),linha[(int) (9)],Common.Colors.RGB((int) (Double.parseDouble(ccor[(int) (0)])),(int) (Double.parseDouble(ccor[(int) (1)])),(int) (Double.parseDouble(ccor[(int) (2)]))),true,(int) (Double.parseDouble(linha[(int) (8)])),sugestao);
                this.modelList.Add(md);
            }
        }
        // Only when a newer suggestion arrived: the new id is stored and the file saved, which
        // writes the suggestion rows (User True) into it.
        if (maxID > BA.ObjectToNumber(starter._kvs._getdefault("modelosugestao",0))) {
            starter._kvs._put("modelosugestao",maxID);
            salvarModelos();
        };
        // Sorting before filling the list view keeps the view and _prefixfilter in the same order
        // as modelList.
        this.modelList.SortType("Pref",true);
        // The view is emptied before refilling, so it mirrors modelList one to one.
        this._modelojogo._clear();
        {
            final BA.IterableList group11 = this.modelList;
            final int groupLen11 = group11.getSize()
            ;int index11 = 0;
            ;
            for (; index11 < groupLen11;index11++){
                _modelo m = (_modelo) group11.Get(index11);
                // createModelItem reads the view size before this add, so each delete label's tag
                // equals the row's index here and in modelList.
                this._modelojogo._add((B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (createModelItem(m)).getObject())),m);
                // Every model's combinations start out visible on the combinations page.
                this.combsPage._prefixfilter.Put(m.Pref,true);
            }
        };
        return "";
    }

    /**
     * Clears the selections and redraws the grid of number cells for currentModel, then places the
     * special button below the grid when the model has one. Cells go row by row for one group and
     * column by column for several groups. The panel heights are then fitted to the content so
     * adjustFinalPosition can stack the rest of the page below it.
     */
    public String _buildnumberbuttons() throws Exception{
        // With no model, NT gets a value so later arithmetic works; GruposN stays 0, so the group
        // loop draws nothing.
        if (Common.Not(currentModel.IsInitialized))
            currentModel.NT = (int) (100);
        // Old selections point at cells that are about to be removed, so both maps are emptied
        // together with the views.
        this._comuns.Clear();
        this._fixos.Clear();
        this._pnumeros.RemoveAllViews();
        // Resets the mode to blocked numbers; _updatestatus then refreshes the message and the
        // generate tag for the empty selection.
        this._swnums._setvalue((boolean) (Common.True));
        _updatestatus();
        // Makes the panel square, so the cell size below is a tenth of its width.
        this._pnumeros.setHeight(this._pnumeros.getWidth());
        int linha = 0,coluna = 0,bottom = 0,ocol;
        // ocol is the number of cells placed before a wrap. One group wraps every 10 numbers.
        // Several groups wrap when a group's last number is placed: NT with NumP 1, NT - 1 with
        // NumP 0. Example: NumP 0 and NT 10 give ocol 9, so the column turns after number 9 and
        // the next group starts at the top.
        if (currentModel.GruposN == 1) {
            ocol = (int) (10);
        }
        else {
            if (currentModel.NumP == 1) {
                ocol = (int) (currentModel.NT);
            }
            else {
                ocol = (int) (currentModel.NT - 1);
            }
        };
        // Cell pitch is a tenth of the shorter side; wb is 1 dip less and serves as both the cell
        // size and the step between cells.
        int ww = (int) ( ((this._pnumeros.getHeight() > this._pnumeros.getWidth()) ? (this._pnumeros.getWidth() / (double) 10) : (this._pnumeros.getHeight() / (double) 10)));
        int wb = (int) (ww- Common.DipToCurrent(1));
        // Left margin that centres the grid. One group spans ocol cells and several groups span
        // GruposN columns. Example: width 1000, wb 99 and ocol 10 give (1000 - 990) / 2 = 5.
        int pX = (int) (currentModel.GruposN == 1 ? (( ((this._pnumeros.getWidth()- ((wb)*(ocol)))/(double)2))) : (( ((this._pnumeros.getWidth()- ((wb)*(currentModel.GruposN)))/(double)2))));
        // With a single group the numbers fill rows; with several groups each group is a column
        boolean orientacao = (currentModel.GruposN >1? Common.False : Common.True);
        // The fitted text size is cached per cell width under "TextSize_B" plus the width; 0 means
        // it has not been measured yet.
        int TextSize_B = (int) (BA.ObjectToNumber(starter._kvs._getdefault("TextSize_B" + BA.NumberToString(wb),0)));
        if (TextSize_B==0) {
            // A throwaway label is sized to one cell and "100" is fitted into it, as the widest
            // text a cell can show. The size is then cut to 85% for margin and cached.
            this.buttonLabel.Initialize(ba,"Botao");
            B4XViewWrapper b = new B4XViewWrapper();
            b = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(this.buttonLabel.getObject())));
            b.setWidth((int) (wb));
            b.setHeight((int) (wb));
            b.setText(BA.ObjectToCharSequence("100"));
            geral._setfittedtextsize(ba,b,(int) (10),(int) (50));
            b.setTextSize((float) (b.getTextSize()* (double)(0.85)));
            starter._kvs._put("TextSize_B" + BA.NumberToString(wb),b.getTextSize());
            TextSize_B = (int) (b.getTextSize());
        };
        {
            final int step144 = 1;
            final int limit144 = currentModel.GruposN;
            // One pass per group; i1 becomes the group part of each cell's tag.
            for (int i1 = (int) (1) ; (step144 > 0 && i1 <= limit144) || (step144 < 0 && i1 >= limit144) ; i1 += step144) {
                // Numbers NumP through NumP + NT - 1 of the current group.
                for (int i2 = (int) (currentModel.NumP) ; i2 <=(currentModel.NumP + currentModel.NT) -1 ; i2++) {
                    this.buttonLabel.Initialize(ba,"Botao");
                    this.buttonLabel.setText(BA.ObjectToCharSequence(Common.NumberFormat(i2,(int) (digitFormat),(int) (0))));
                    this.buttonLabel.setTextColor(Common.Colors.Black);
                    this.buttonLabel.setGravity(Common.Gravity.CENTER);
                    // The tag "group,number" is the map key used by _botao_click and split on ","
                    // by _updatestatus.
                    this.buttonLabel.setTag((Object)(BA.NumberToString(i1) + "," + BA.NumberToString(i2)));
                    this.buttonLabel.setLeft((int) (pX + ((wb)*( ((coluna*(1.0)))))));
                    this.buttonLabel.setTop((int) (Common.DipToCurrent((int) (5)) + ((wb)*( ((linha*(1.0)))))));
                    this.buttonLabel.setWidth((int) (wb));
                    this.buttonLabel.setHeight((int) (wb));
                    this.buttonLabel.setTextSize((float) (TextSize_B));
                    _applystyle((B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), this.buttonLabel.getObject())),(int) (1));
                    // bottom tracks the lowest cell edge, used to place the special button and to
                    // size the panel.
                    bottom = (int) (Common.Max(bottom,this.buttonLabel.getTop()+this.buttonLabel.getHeight()));
                    this._pnumeros.AddView((android.view.View) this.buttonLabel.getObject(),(int) (this.buttonLabel.getLeft()),(int) (this.buttonLabel.getTop()),(int) (this.buttonLabel.getWidth()),(int) (this.buttonLabel.getHeight()));
                    if (orientacao) {
                        // After the cell whose number is a multiple of ocol, the next cell starts
                        // a new row; coluna is set to -1 so the increment below lands on 0.
                        if (i2 % ocol == 0 && i2 > 0) {
                            linha++;
                            coluna = -1;
                        };
                        coluna++;
                    } else {
                        // Column layout: after the wrap number, linha goes to -1 so the next cell
                        // sits at the top of the next column.
                        if (i2 % ocol == 0 && i2 > 0) {
                            linha = -1;
                            coluna++;
                        };
                        linha++;
                    }
                }
            }
        };
        // buttonLabel is the last cell drawn, so a top number of 100 is shown as "00".
        if ((this.buttonLabel.getText()).equals("100"))
            this.buttonLabel.setText(BA.ObjectToCharSequence("00"));
        // specialButton is only initialized after the splash, so grids built before then get no
        // special button.
        if (this.specialButton.IsInitialized()) {
            if (currentModel.Especial) {
                // Removed from its old parent first, so adding it to the panel again does not fail
                // or duplicate it.
                this.specialButton.RemoveView();
                this.specialButton.setText(BA.ObjectToCharSequence(starter._localizator._localize("Aleatório")));
                // Uses the text size cached above for this cell width.
                this.specialButton.setTextSize((float) (BA.ObjectToNumber(starter._kvs._getdefault("TextSize_B" + BA.NumberToString(wb),0))));
                this.specialButton.setGravity(Common.Gravity.CENTER);
                this.specialButton.setWidth((int) (Common.DipToCurrent((int) (160))));
                this.specialButton.setHeight((int) (Common.DipToCurrent((int) (40))));
                _applystyle((B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), this.specialButton.getObject())),(int) (3));
                // Centred at half the screen width, 10 dip below the last cell row.
                this._pnumeros.AddView((android.view.View) this.specialButton.getObject(),(int) ((Common.PerXToCurrent((float) (50),ba)-this.specialButton.getWidth()/(double)2)),(int) (bottom+Common.DipToCurrent((int) (10))),(int) (this.specialButton.getWidth()),(int) (this.specialButton.getHeight()));
                bottom = (int) (this.specialButton.getTop()+this.specialButton.getHeight());
            }
            else {
                // An empty text means no special value; CombProcessar passes this text on
                // unchanged.
                this.specialButton.setText(BA.ObjectToCharSequence(""));
            }
        };
        // Adds 10 dip of padding under the content; _panelmp then grows so it ends where the grid
        // panel ends.
        this._pnumeros.setHeight((int) (bottom+Common.DipToCurrent((int) (10))));
        this._panelmp.setHeight((int) (this._pnumeros.getHeight()+this._pnumeros.getTop()));
        return "";
    }

    public String _applystyle(B4XViewWrapper v,int typeb) throws Exception{
        // typeb 1 to 5 picks normal, marked, special, disabled or fixed colours; any other value
        // leaves the view unchanged. The 360 dip corner radius makes every cell round.
        switch (BA.switchObjectToInt(typeb,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
            case 0: {
                v.SetColorAndBorder(colorPanel,Common.DipToCurrent((int) (1)),borderColor,Common.DipToCurrent((int) (360)));
                v.setTextColor(Common.Colors.Black);
                break;
            }
            case 1: {
                v.SetColorAndBorder(colorMarked,Common.DipToCurrent((int) (1)),borderColor,Common.DipToCurrent((int) (360)));
                v.setTextColor(Common.Colors.White);
                break;
            }
            case 2: {
                v.SetColorAndBorder(colorSpecial,Common.DipToCurrent((int) (1)),borderColor,Common.DipToCurrent((int) (360)));
                v.setTextColor(Common.Colors.White);
                break;
            }
            case 3: {
                v.SetColorAndBorder(colorDisabled,Common.DipToCurrent((int) (1)),borderColor,Common.DipToCurrent((int) (360)));
                v.setTextColor(Common.Colors.Black);
                break;
            }
            case 4: {
                v.SetColorAndBorder(colorFixed,Common.DipToCurrent((int) (1)),borderColor,Common.DipToCurrent((int) (360)));
                v.setTextColor(Common.Colors.White);
                break;
            }
        }
        return "";
    }


    /**
     * Sets every field to its starting value. It is raised from innerInitialize before _initialize
     * assigns the colours.
     */
    public String _class_globals() throws Exception {
        // 2 is the current saved model format, compared by Retrocompatibilidade.
        modelVersion = 2;
        root = new B4XViewWrapper();
        borderColor = 0;
        earlierDraw = 0;
        colorPanel = 0;
        colorMarked = 0;
        colorSpecial = 0;
        colorDisabled = 0;
        colorFixed = 0;
        xui = new B4XViewWrapper.XUI();
        _modelojogo = new customlistview();
        _scrollview1 = new ScrollViewWrapper();
        _panelmp = new PanelWrapper();
        _panelmpfinal = new PanelWrapper();
        _pnumeros = new PanelWrapper();
        _pnllargeads = new PanelWrapper();
        _pditem1 = new PanelWrapper();
        _pditem7 = new PanelWrapper();
        panelExtra = new PanelWrapper();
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
        // No row highlighted yet.
        listIndex = -1;
        modelList = new List();
        // Initialized here, as the upgrade of an old "modelos.arf" (retrocompatibilidade, before the models are
        // loaded) adds the upgraded models to it.
        modelList.Initialize();
        // A model that was never initialized, read by _updatestatus as no model chosen.
        currentModel = new _modelo();
        digitFormat = 0;
        buttonLabel = new LabelWrapper();
        specialButton = new LabelWrapper();
        NewNumber = new B4XViewWrapper();
        numeroSorte = 0;
        _comuns = new Map();
        _fixos = new Map();
        adImage = new ImageViewWrapper();
        adViewBanner = new AdViewWrapper();
        _adbanner = new AdViewWrapper();
        dialog = new b4xdialog();
        prefsDialog = new preferencesdialog();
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
        _interstitialad = new AdViewWrapper.InterstitialAdWrapper();
        _adtrigger = 0;
        return "";
    }

    /**
     * Each of these starts its resumable sub, which runs until its first wait and then returns;
     * the rest runs when the awaited event fires.
     */
    public void combPersonalizada() throws Exception {
        new ResumableSub_CombPersonalizada(this).resume(ba, null);
    }

    public void combProcessar() throws Exception {
        new ResumableSub_CombProcessar(this).resume(ba, null);
    }

    public void combSupersticioso() throws Exception {
        new ResumableSub_CombSupersticioso(this).resume(ba, null);
    }

    // Builds a game model; an empty conferirPref falls back to pref, and the
    // special flag is cleared when no special quantity is given.
    public _modelo createModel(String pref, int nt, int qm, int gruposN, int numP, String conferirPref, int cor, boolean especial, int qtdEspecial,
            boolean user) throws Exception {
        _modelo model = new _modelo();
        model.Initialize();
        // Stamps the model with the current modelVersion so stored models record which version built
        // them.
        model.Versao = modelVersion;
        model.Pref = pref;
        model.NT = nt;
        model.QM = qm;
        model.GruposN = gruposN;
        model.NumP = numP;
        // Example: pref "M3" with an empty conferirPref gives ConferirPref "M3".
        model.ConferirPref = !conferirPref.equals("") ? conferirPref : pref;
        model.Cor = cor;
        // The flag follows the quantity: a qtdEspecial of 0 forces Especial false and QtdEspecial
        // 0, whatever was asked for.
        if (qtdEspecial == 0) {
            especial = false;
        }
        model.Especial = especial;
        model.QtdEspecial = especial ? qtdEspecial : 0;
        model.User = user;
        return model;
    }

    /**
     * Rnd's upper bound is exclusive, so this picks 1..100. Calling the change handler applies the
     * value to numeroSorte and the label.
     */
    public String _imglogo_click() throws Exception {
        _numuser._setvalue(Common.Rnd(1, 101));
        _numuser_valuechanged(_numuser._getvalue());
        return "";
    }

    /**
     * Checks the selection against currentModel and reports the result twice: a message in
     * _linfonums and a Boolean tag on _bprocessar. The checks run in order: no model, too many
     * fixed numbers, more than one fixed number in a group, then the blocked or selected limits.
     * The first failure sets the tag False and ends the checks.
     */
    public String _updatestatus() throws Exception {
        // The switch label states what the grid selections will mean for the next generation.
        if (_swnums._getvalue()) {
            _lblswnums.setText(BA.ObjectToCharSequence(starter._localizator._localize("Estes n\u00fameros me d\u00e3o azar, n\u00e3o combine!")));
        } else {
            _lblswnums.setText(BA.ObjectToCharSequence(starter._localizator._localize("Quero combinar apenas meus n\u00fameros da sorte!")));
        }
        if (Common.Not(currentModel.IsInitialized)) {
            _linfonums.setText(BA.ObjectToCharSequence("?"));
            _bprocessar.setTag(false);
        } else if (_fixos.getSize() > currentModel.QM - 2) {
            _linfonums.setText(BA.ObjectToCharSequence(starter._localizator._localize("Fixados muitos n\u00fameros")));
            _bprocessar.setTag(false);
        } else {
            if (currentModel.GruposN > 1) {
                // keys are "group,number"; count fixed numbers per group
                int[] countSlotFixos = new int[currentModel.GruposN + 1];
                BA.IterableList keys = _fixos.Keys();
                int keyCount = keys.getSize();
                for (int index = 0; index < keyCount; index++) {
                    String[] split = Regex.Split(",", BA.ObjectToString(keys.Get(index)));
                    // The group part of each key indexes the array, so slot 0 stays unused and the
                    // array needs GruposN + 1 slots.
                    countSlotFixos[(int) Double.parseDouble(split[0])] = countSlotFixos[(int) Double.parseDouble(split[0])] + 1;
                }
                for (int g = 1; g <= currentModel.GruposN; g++) {
                    if (countSlotFixos[g] > 1) {
                        _linfonums.setText(BA.ObjectToCharSequence(starter._localizator._localize("M\u00e1ximo 1 fixo/grupo")));
                        _bprocessar.setTag(false);
                        return "";
                    }
                }
            }
            // When the switch is checked, the numbers in _comuns are excluded rather than
            // being the only ones combined, and the messages call them blocked.
            if (_swnums._getvalue()) {
                if (currentModel.GruposN == 1) {
                    // Enough free numbers must remain after the blocked and fixed ones: at most NT
                    // - QM - fixed - 1 blocked. Example: NT 60, QM 6 and 2 fixed allow 51 blocked
                    // numbers.
                    if (_comuns.getSize()
                            > currentModel.NT - currentModel.QM - _fixos.getSize() - 1) {
                        _linfonums.setText(BA.ObjectToCharSequence(starter._localizator._localize("Bloqueados muitos n\u00fameros")));
                        _bprocessar.setTag(false);
                    } else {
                        _linfonums.setText(BA.ObjectToCharSequence(starter._localizator._localizeparams("{1} n\u00famero(s) bloqueado(s)",
                                Common.ArrayToList(new Object[]{Integer.valueOf(_comuns.getSize())}))));
                        if (_fixos.getSize() > 0) {
                            _linfonums.setText(BA.ObjectToCharSequence(_linfonums.getText() + " - "
                                    + BA.NumberToString(_fixos.getSize()) + " "
                                    + starter._localizator._localize("fixo(s)")));
                        }
                        _bprocessar.setTag(true);
                    }
                } else if (currentModel.GruposN > 1) {
                    int[] countSlotAdded = new int[currentModel.GruposN + 1];
                    BA.IterableList keys = _comuns.Keys();
                    int keyCount = keys.getSize();
                    for (int index = 0; index < keyCount; index++) {
                        String[] split = Regex.Split(",", BA.ObjectToString(keys.Get(index)));
                        countSlotAdded[(int) Double.parseDouble(split[0])] = countSlotAdded[(int) Double.parseDouble(split[0])] + 1;
                    }
                    for (int g = 1; g <= currentModel.GruposN; g++) {
                        // Each group must keep at least 3 numbers unblocked. Example: NT 10 allows
                        // at most 7 blocked numbers per group.
                        if (countSlotAdded[g] > currentModel.NT - 3) {
                            _linfonums.setText(BA.ObjectToCharSequence(starter._localizator._localize("Bloqueio de grupo")));
                            _bprocessar.setTag(false);
                            return "";
                        }
                    }
                    _linfonums.setText(BA.ObjectToCharSequence(starter._localizator._localizeparams("{1} n\u00famero(s) bloqueado(s)",
                            Common.ArrayToList(new Object[]{Integer.valueOf(_comuns.getSize())}))));
                    if (_fixos.getSize() > 0) {
                        _linfonums.setText(BA.ObjectToCharSequence(_linfonums.getText() + " - "
                                + BA.NumberToString(_fixos.getSize()) + " "
                                + starter._localizator._localize("fixo(s)")));
                    }
                    _bprocessar.setTag(true);
                    return "";
                }
            } else if (_comuns.getSize() < currentModel.QM - _fixos.getSize() + 1) {
                _linfonums.setText(BA.ObjectToCharSequence(starter._localizator._localize("Selecionados poucos n\u00fameros")));
                _bprocessar.setTag(false);
            } else {
                if (currentModel.GruposN != 1) {
                    // selected and fixed numbers together per group
                    int[] countSlotAdded = new int[currentModel.GruposN + 1];
                    BA.IterableList keys = _comuns.Keys();
                    int keyCount = keys.getSize();
                    for (int index = 0; index < keyCount; index++) {
                        String[] split = Regex.Split(",", BA.ObjectToString(keys.Get(index)));
                        countSlotAdded[(int) Double.parseDouble(split[0])] = countSlotAdded[(int) Double.parseDouble(split[0])] + 1;
                    }
                    BA.IterableList fixedKeys = _fixos.Keys();
                    int fixedCount = fixedKeys.getSize();
                    for (int index = 0; index < fixedCount; index++) {
                        String[] split = Regex.Split(",", BA.ObjectToString(fixedKeys.Get(index)));
                        countSlotAdded[(int) Double.parseDouble(split[0])] = countSlotAdded[(int) Double.parseDouble(split[0])] + 1;
                    }
                    int minSlot;
                    // minSlot is floor(QM / GruposN) when QM exceeds the group count, else 0, and
                    // each group needs minSlot + 1 numbers selected or fixed. Example: QM 15 over
                    // 5 groups needs 4 per group; QM 7 over 7 groups needs 1.
                    if (currentModel.QM > currentModel.GruposN) {
                        minSlot = (int) Common.Floor((double) currentModel.QM / currentModel.GruposN);
                    } else {
                        minSlot = 0;
                    }
                    for (int g = 1; g <= currentModel.GruposN; g++) {
                        if (countSlotAdded[g] < minSlot + 1) {
                            _linfonums.setText(BA.ObjectToCharSequence(starter._localizator._localizeparams("M\u00ednimo {1} n\u00famero(s)/grupo",
                                    Common.ArrayToList(new Object[]{minSlot + 1}))));
                            _bprocessar.setTag(false);
                            return "";
                        }
                    }
                    _linfonums.setText(BA.ObjectToCharSequence(starter._localizator._localizeparams("{1} n\u00famero(s) selecionado(s)",
                            Common.ArrayToList(new Object[]{Integer.valueOf(_comuns.getSize())}))));
                    if (_fixos.getSize() > 0) {
                        _linfonums.setText(BA.ObjectToCharSequence(_linfonums.getText() + " - "
                                + BA.NumberToString(_fixos.getSize()) + " "
                                + starter._localizator._localize("fixo(s)")));
                    }
                    _bprocessar.setTag(true);
                    return "";
                }
                // One group: the count passed the checks above, so the selection is accepted.
                _linfonums.setText(BA.ObjectToCharSequence(starter._localizator._localizeparams("{1} n\u00famero(s) selecionado(s)",
                        Common.ArrayToList(new Object[]{Integer.valueOf(_comuns.getSize())}))));
                if (_fixos.getSize() > 0) {
                    _linfonums.setText(BA.ObjectToCharSequence(_linfonums.getText() + " - "
                            + BA.NumberToString(_fixos.getSize()) + " "
                            + starter._localizator._localize("fixo(s)")));
                }
                _bprocessar.setTag(true);
            }
        }
        return "";
    }

    /**
     * The colours are set here before any drawing uses them, and combsPage is initialised with
     * the same BA.
     */
    public String _initialize(BA _ba) throws Exception {
        // innerInitialize must come first: it creates ba and raises class_globals, which would set
        // the colours below back to 0 if it ran later.
        innerInitialize(_ba);
        b4xpages._getmanager(ba)._currentpage = 0;
        borderColor = Colors.LightGray;
        colorPanel = Colors.RGB(235, 235, 235);
        colorMarked = Colors.RGB(38, 119, 140);
        colorSpecial = Colors.RGB(177, 100, 100);
        colorDisabled = Colors.RGB(227, 212, 61);
        colorFixed = Colors.RGB(95, 95, 95);
        // combsPage shares this page's BA; _loadmodels and the generation flows use its prefix
        // filter and saved list, so it must be initialized here.
        combsPage._initialize(ba);
        return "";
    }

    /**
     * Closing the ad counts the click, which moves clickcount off the multiple of _adinterval so
     * the next clicks run straight away. Example: with an interval of 3, the counts 0, 3 and 6
     * show an ad. A new ad is requested at once and the pending action then runs.
     */
    public String _interad_adclosed() throws Exception {
        geral._clickcount++;
        _interstitialad.LoadAd(ba);
        runAdTrigger();
        return "";
    }

    // continue with the action that triggered the ad
    private void runAdTrigger() throws Exception {
        // _adtrigger was set by adOrRun before the ad was shown; any other value runs nothing.
        if (_adtrigger == 0) {
            combPersonalizada();
        } else if (_adtrigger == 1) {
            combProcessar();
        } else if (_adtrigger == 2) {
            combSupersticioso();
        }
    }

    /**
     * Only logged; adOrRun's readiness check decides what happens on the next click.
     */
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

    /**
     * Empty handler; the deletion flow in ResumableSub_itemCLlbl3_Click waits for the event of
     * this name and reads the answer there.
     */
    public void _msgbox_result(int result) throws Exception {}

    /**
     * Fits _pnllargeads to the received ad. The height comes from the ad size's pixel height, read
     * through JavaObject, with a floor of 1 dip; if reading fails, 250 dip is used. The page is
     * laid out again only when the height changed.
     */
    public String _largead_receivead() throws Exception {
        if (_adbanner.IsInitialized()) {
            try {
                // JavaObject reaches the native view's getAdSize and getHeightInPixels; the latter
                // needs a Context, created below.
                JavaObject adView = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                        _adbanner.getObject());
                JavaObject context = new JavaObject();
                context.InitializeContext(ba);
                _adbanner.setHeight((int) Common.Max(Common.DipToCurrent(1),
                        BA.ObjectToNumber(adView.RunMethodJO("getAdSize", (Object[]) Common.Null)
                        .RunMethod("getHeightInPixels", new Object[]{context.getObject()}))));
            } catch (Exception e) {
                ba.setLastException(e);
                // fallback height when the ad size cannot be read
                _adbanner.setHeight(Common.DipToCurrent(250));
                Common.LogImpl("5439497", BA.ObjectToString(Common.LastException(ba)), 0);
            }
            if (_adbanner.getHeight() != _pnllargeads.getHeight()) {
                _pnllargeads.setHeight(_adbanner.getHeight());
                // Moves the panels below the ad to follow its new height.
                adjustFinalPosition();
            }
        }
        return "";
    }

    public String _lblajuda_click() throws Exception {
        // Help dialog: a centred 50 dip logo and two line breaks, then the localized "ajuda_app"
        // text passed through geral._buildboldcsbuilder. PopAll ends the centred alignment before
        // the help text is added.
        CSBuilder _csb = new CSBuilder();
        _csb.Initialize();
        Bitmap logo = Common.LoadBitmapResize(File.getDirAssets(), "logo.png",
                Common.DipToCurrent(50), Common.DipToCurrent(50), true).getObject();
        _csb.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                .Image(logo, Common.DipToCurrent(50), Common.DipToCurrent(50), true)
                .Append(BA.ObjectToCharSequence("\n"))
                .Append(BA.ObjectToCharSequence("\n")).PopAll();
        _csb.Append(BA.ObjectToCharSequence(geral._buildboldcsbuilder(ba, starter._localizator._localize("ajuda_app"))
                .getObject()));
        Common.MsgboxAsync(BA.ObjectToCharSequence(_csb.PopAll().getObject()),
                BA.ObjectToCharSequence(starter._localizator._localize("Ajuda")), ba);
        return "";
    }

    public String _lblmodelo_click() throws Exception {
        B4XViewWrapper content = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                panelExtra.getObject());
        // Shows panelExtra as the dialog content with Ok and Cancel buttons; the empty string
        // leaves out the middle button.
        dialog._show(content, "Ok", "", starter._localizator._localize("Cancelar"));
        return "";
    }

    /**
     * A long press shows the model's settings in a message box, one "label: value" line each, plus
     * the special count when the model has one.
     */
    public String _lblmodelo_longclick() throws Exception {
        CSBuilder cs = new CSBuilder();
        cs.Initialize();
        cs.Append(BA.ObjectToCharSequence(starter._localizator._localize("Nome do modelo"))).Append(BA.ObjectToCharSequence(": ")).Append(BA.ObjectToCharSequence(currentModel.Pref)).Append(BA.ObjectToCharSequence("\n"));
        cs.Append(BA.ObjectToCharSequence(starter._localizator._localize("Primeiro número"))).Append(BA.ObjectToCharSequence(": ")).Append(BA.ObjectToCharSequence(currentModel.NumP)).Append(BA.ObjectToCharSequence("\n"));
        cs.Append(BA.ObjectToCharSequence(starter._localizator._localize("Total de números"))).Append(BA.ObjectToCharSequence(": ")).Append(BA.ObjectToCharSequence(currentModel.NT)).Append(BA.ObjectToCharSequence("\n"));
        cs.Append(BA.ObjectToCharSequence(starter._localizator._localize("Qtd. que marca"))).Append(BA.ObjectToCharSequence(": ")).Append(BA.ObjectToCharSequence(currentModel.QM)).Append(BA.ObjectToCharSequence("\n"));
        cs.Append(BA.ObjectToCharSequence(starter._localizator._localize("Grupos"))).Append(BA.ObjectToCharSequence(": ")).Append(BA.ObjectToCharSequence(currentModel.GruposN)).Append(BA.ObjectToCharSequence("\n"));
        if (currentModel.Especial) {
            cs.Append(BA.ObjectToCharSequence(starter._localizator._localize("Qtd. especial"))).Append(BA.ObjectToCharSequence(": ")).Append(BA.ObjectToCharSequence(currentModel.QtdEspecial));
        }
        // Show the built-in model that is used to check results of this one
        BA.IterableList group = b4xpages._mainpage(ba).modelList;
        int size = group.getSize();
        for (int i = 0; i < size; i++) {
            _modelo m = (_modelo) group.Get(i);
            // The first built-in model with the same ConferirPref is named as the source of
            // checked results; user models are skipped, and the loop stops at the first match.
            if (m.ConferirPref.equals(currentModel.ConferirPref) && Common.Not(m.User)) {
                cs.Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence(starter._localizator._localize("Conferência"))).Append(BA.ObjectToCharSequence(": ")).Append(BA.ObjectToCharSequence(m.Pref));
                break;
            }
        }
        Common.MsgboxAsync(BA.ObjectToCharSequence(cs.getObject()), BA.ObjectToCharSequence(B4AApplication.getLabelName()), ba);
        return "";
    }

    public String _lblsidemenu_click() throws Exception {
        drawer._setleftopen(true);
        return "";
    }

    /**
     * Makes the tapped model current: highlights its row, stores its index, styles _lblmodelo,
     * derives digitFormat and the sum range, rebuilds the grid, recomputes the luck number and
     * shows the latest stored result. ResumableSub_UltimoModelo, the delete flow and the new-model
     * flow call it directly with an index and the row's value.
     */
    public String _modelojogo_itemclick(int Index, Object Value) throws Exception {
        _modelo m = (_modelo) Value;
        // Closes the model list dialog opened by _lblmodelo_click with a positive response.
        dialog._close(DialogResponse.POSITIVE);
        // The previous row's first child goes back to white before the new row is coloured.
        if (listIndex != -1) {
            ConcreteViewWrapper p1 = ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _modelojogo._getpanel(listIndex).getObject())).GetView(0);
            p1.setColor(Colors.White);
        }
        // geral._splitargbchannels returns alpha, red, green, blue in slots 0..3; only the RGB parts are reused,
        // with alpha 100 for a translucent highlight.
        int[] argb = geral._splitargbchannels(ba, m.Cor);
        ConcreteViewWrapper p0 = ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _modelojogo._getpanel(Index).getObject())).GetView(0);
        p0.setColor(Colors.ARGB(100, argb[1], argb[2], argb[3]));
        listIndex = Index;
        // The stored index is read back by ResumableSub_UltimoModelo at the next start.
        starter._kvs._put("UltimoModelo", Index);
        // Left empty until ultimoResultado fills it for the new model.
        _lblures.setText(BA.ObjectToCharSequence(""));
        _lblmodelo.setText(BA.ObjectToCharSequence(m.Pref));
        // Gradient drawn right to left: the full model colour at the start and four translucent
        // stops of the same RGB.
        GradientDrawable gd = new GradientDrawable();
        int[] cores = new int[5];
        cores[0] = m.Cor;
        cores[1] = Colors.ARGB(100, argb[1], argb[2], argb[3]);
        cores[2] = Colors.ARGB(100, argb[1], argb[2], argb[3]);
        cores[3] = Colors.ARGB(100, argb[1], argb[2], argb[3]);
        cores[4] = Colors.ARGB(100, argb[1], argb[2], argb[3]);
        gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "RIGHT_LEFT"), cores);
        _lblmodelo.setBackground(gd.getObject());
        currentModel = m;
        // One integer digit is used only when the last number, NumP + NT - 1, stays below 10.
        if (b4xpages._mainpage(ba).currentModel.NT + b4xpages._mainpage(ba).currentModel.NumP - 1 < 10) {
            digitFormat = 1;
        }
        else {
            digitFormat = 2;
        }
        // Smallest and largest possible sum of the marked numbers
        int minSum;
        int maxSum;
        // One group allows runs of consecutive numbers, so the sequence switch is enabled; with
        // several groups it is turned off and disabled.
        if (currentModel.GruposN == 1) {
            _swsequencia._setenabled(true);
            minSum = 0;
            // With a single group the smallest sum adds the first QM numbers from NumP. Example:
            // NumP=1, QM=6 gives 1 + 2 + ... + 6 = 21.
            for (int k = 1; k <= currentModel.QM; k++) {
                minSum = minSum + currentModel.NumP + k - 1;
            }
            int last = currentModel.NumP + currentModel.NT - 1;
            // The largest sum adds the top QM numbers, up to NumP + NT - 1. Example: NumP=1,
            // NT=60, QM=6 adds 55..60, giving 345.
            int n = last - currentModel.QM + 1;
            maxSum = 0;
            for (; n <= last; n++) {
                maxSum = maxSum + n;
            }
        }
        else {
            _swsequencia._setenabled(false);
            _swsequencia._setvalue(false);
            // With several groups each group adds one number, giving GruposN * NumP up to GruposN
            // * (NumP + NT - 1). Example: 7 groups of 0..9 give 0 to 63.
            minSum = currentModel.GruposN * currentModel.NumP;
            maxSum = (currentModel.NumP + currentModel.NT - 1) * currentModel.GruposN;
        }
        // The sum filter starts off, with its target at the midpoint. Example: (21 + 345) / 2 =
        // 183 for NumP 1, NT 60 and QM 6.
        _swsomatorio._setvalue(false);
        _pmsomatorio._setnumericrange(minSum, maxSum, 1.0);
        _pmsomatorio._setselectedvalue((maxSum + minSum) / 2.0);
        // Rebuilding the grid also clears _comuns and _fixos, so selections never carry over from
        // one model to another.
        _buildnumberbuttons();
        // The luck number depends on the model's range, so it is recomputed for the new model.
        _numuser_valuechanged(_numuser._getvalue());
        // A newly chosen model always starts at its latest draw.
        earlierDraw = 0;
        ultimoResultado();
        return "";
    }

    /**
     * Turns the slider percentage into numeroSorte. Values 1..99 map inversely onto the number
     * range, 100 picks a random number, and 0 means free choice (-1). The label shows the matching
     * text.
     */
    public String _numuser_valuechanged(int Value) throws Exception {
        try {
            // A cell left highlighted from before goes back to the normal style.
            if (NewNumber.IsInitialized()) {
                NewNumber.setTextColor(Colors.Black);
                _applystyle(NewNumber, 1);
                NewNumber = new B4XViewWrapper();
            }
            if (Value > 0 && Value < 100) {
                // Higher luck gives a lower number. Example: value 25 with NumP 1 and NT 60 gives
                // round(0.75 * 60) = 45; value 99 gives round(0.6) = 1.
                numeroSorte = (int) Common.Round((100 - Value) / 100.0 * (currentModel.NumP + currentModel.NT - 1));
                if (numeroSorte > currentModel.NT) {
                    numeroSorte = currentModel.NumP + currentModel.NT - 1;
                }
                // A result below the first number is raised to NumP.
                if (numeroSorte < currentModel.NumP) {
                    numeroSorte = currentModel.NumP;
                }
                _lblnumuser.setText(BA.ObjectToCharSequence(starter._localizator._localizeparams("Sorte em {1}%", Common.ArrayToList(new Object[]{Integer.valueOf(Value)}))));
            }
            else if (Value == 100) {
                _lblnumuser.setText(BA.ObjectToCharSequence(starter._localizator._localize("Sorte à toda!")));
                // Rnd excludes its upper bound, so this picks from NumP to NumP + NT - 1.
                numeroSorte = Common.Rnd(currentModel.NumP, currentModel.NumP + currentModel.NT);
            }
            else {
                _lblnumuser.setText(BA.ObjectToCharSequence(starter._localizator._localize("Sorte à vontade!")));
                numeroSorte = -1;
            }
        }
        catch (Exception e) {
            // On any failure the slider is set to 0 and the handler runs again, which leaves free
            // choice.
            ba.setLastException(e);
            _numuser._setvalue(0);
            _numuser_valuechanged(0);
            Common.LogImpl("3735575", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Every side menu item shares this handler; the resumable sub branches on the tapped panel's
     * tag.
     */
    public void _pditem_click() throws Exception {
        ResumableSub_PDItem_Click rsub = new ResumableSub_PDItem_Click(this);
        rsub.resume(ba, null);
    }

    /**
     * Empty handler; the language choice in ResumableSub_PDItem_Click waits for the
     * "inputlist_result" event of this name.
     */
    public void _inputlist_result(int i) throws Exception {
    }

    /**
     * Starts the results refresh. The wrapper lets callers wait for its Boolean: False when
     * results were already checked today, True otherwise.
     */
    public Common.ResumableSubWrapper processoAtualizarLoterias() throws Exception {
        ResumableSub_ProcessoAtualizarLoterias rsub = new ResumableSub_ProcessoAtualizarLoterias(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Empty handler; ProcessoAtualizarLoterias waits for this event itself and reads the path and
     * success flag.
     */
    public void _storage_downloadcompleted(String jobname, boolean success) throws Exception {
    }

    /**
     * Starts the file upgrade; the wrapper completes with True. Page creation starts it without
     * waiting for it.
     */
    public Common.ResumableSubWrapper retrocompatibilidade() throws Exception {
        ResumableSub_Retrocompatibilidade rsub = new ResumableSub_Retrocompatibilidade(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // Stores only the user-created models; the file is removed when there are none
    public String salvarModelos() throws Exception {
        // Deleted before writing, so when no user model remains the file is gone and the next
        // _loadmodels reads only the CSV.
        File.Delete(File.getDirInternal(), "modelos.arf");
        List userModelos = new List();
        userModelos.Initialize();
        BA.IterableList group = modelList;
        int size = group.getSize();
        for (int i = 0; i < size; i++) {
            _modelo m = (_modelo) group.Get(i);
            if (m.User) {
                userModelos.Add(m);
            }
        }
        if (userModelos.getSize() > 0) {
            File.WriteBytes(File.getDirInternal(), "modelos.arf", serializator.ConvertObjectToBytes(userModelos.getObject()));
            // The analytics event is sent only when a file was written.
            starter.analytics.SendEvent("salvarmodelos", (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) Common.Null));
        }
        return "";
    }

    /**
     * Starts the splash animation; page creation waits for the True it completes with.
     */
    public Common.ResumableSubWrapper splashScreen() throws Exception {
        ResumableSub_SplashScreen rsub = new ResumableSub_SplashScreen(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * The even and odd switches exclude each other: turning one on turns the other off.
     */
    public String _swimpar_valuechanged(boolean Value) throws Exception {
        if (Value && _swpar._getvalue()) {
            _swpar._setvalue(false);
        }
        return "";
    }

    /**
     * Changing the mode changes which limits apply, so the status is checked again.
     */
    public String _swnums_valuechanged(boolean Value) throws Exception {
        _updatestatus();
        return "";
    }

    public String _swpar_valuechanged(boolean Value) throws Exception {
        if (Value && _swimpar._getvalue()) {
            _swimpar._setvalue(false);
        }
        return "";
    }

    /**
     * Restores the model chosen last, or a random one when none is stored.
     */
    public void ultimoModelo() throws Exception {
        ResumableSub_UltimoModelo rsub = new ResumableSub_UltimoModelo(this);
        rsub.resume(ba, null);
    }

    /**
     * Shows the stored result for currentModel at the earlierDraw step. It runs after model
     * changes, navigation taps and each results refresh.
     */
    public void ultimoResultado() throws Exception {
        ResumableSub_UltimoResultado rsub = new ResumableSub_UltimoResultado(this);
        rsub.resume(ba, null);
    }

/**
 * Compares the installed version code with "NovaVersaoAPP", which defaults to the installed code,
 * so a missing key counts as current. A newer stored code turns the version label red and flags
 * the drawer.
 */
public String  checkAppVersion() throws Exception{
try {
if (anywheresoftware.b4a.keywords.Common.Application.getVersionCode()<BA.ObjectToNumber(_starter._kvs._getdefault("NovaVersaoAPP",anywheresoftware.b4a.keywords.Common.Application.getVersionCode()))) { 
_lpdversao.setText(BA.ObjectToCharSequence("Nova versão disponível!"));
_lpdversao.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// The tag routes the first menu item in ResumableSub_PDItem_Click: "feedback" opens the store
// page, "titulo" shows a toast.
_pditem1.setTag((Object)("feedback"));
drawer._setupdateavailable(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lpdversao.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getVersionName()));
_pditem1.setTag((Object)("titulo"));
_lpdversao.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 }
       catch (Exception e21) {
			ba.setLastException(e21);
// Drops the stored version and checks again
_starter._kvs._remove("NovaVersaoAPP");
// With the key removed, the stored value defaults to the installed code, so the second pass takes
// the else branch.
checkAppVersion();
anywheresoftware.b4a.keywords.Common.LogImpl("3014671",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * No sub is dispatched here: the sender is recorded and SubNotFound is returned.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Builds the result text for currentModel from the store key "URES_" (latest) or "URES_<n>_" (n
 * draws back), followed by its ConferirPref. Each resume loops through a switch on state: a case
 * sets the next state and the inner break leaves the switch. The sub only returns at state -1 or
 * right after it sleeps.
 */
public static class ResumableSub_UltimoResultado extends BA.ResumableSub {
public ResumableSub_UltimoResultado(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
String _pref = "";
String _sep = "";
loterias._typeconcurso _conc = null;
anywheresoftware.b4a.objects.CSBuilder _builder = null;
String[] _ci = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
		switch (state) {
			case -1:
return;
case 0:
this.state = 1;
_pref = "";
if (true) break;

case 1:
this.state = 8;
if (parent.earlierDraw==0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 8;
_pref = "URES_";
 if (true) break;

case 5:
this.state = 8;
// Prefix for an earlier draw, e.g. earlierDraw 3 gives "URES_3_". An earlierDraw of 0 uses "URES_",
// which is the latest result.
_pref = "URES_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.0",(Object)(parent.earlierDraw))+"_";
 if (true) break;

case 8:
this.state = 9;
if (true) break;

case 9:
this.state = 48;
// The store key is the prefix followed by the model's ConferirPref. With no entry at earlierDraw 0
// everything is hidden; at a higher count the step is undone.
if (parent._starter._kvs._containskey(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_pref)+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.currentModel.ConferirPref))) { 
this.state = 11;
}else if (parent.earlierDraw==0) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 11:
this.state = 12;
// One group uses "-", two or more use "|"
_sep = "-";
 if (true) break;

case 12:
this.state = 17;
if (parent.currentModel.GruposN>1) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 17;
_sep = "|";
 if (true) break;

case 17:
this.state = 18;
// The stored value is parsed with "-" for one group and "|" for several, into number, date and
// result fields.
_conc = parent._loterias._parseresult(ba,BA.ObjectToString(parent._starter._kvs._getdefault(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_pref)+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.currentModel.ConferirPref),"")),_sep);
 if (true) break;

case 18:
this.state = 21;
if (_conc.Res1.length()>50) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
// Long results are split over two lines
_conc.Res1 = _conc.Res1.substring((int) (0),(int) (29))+anywheresoftware.b4a.keywords.Common.CRLF+_conc.Res1.substring((int) (30));
 if (true) break;

case 21:
this.state = 22;
// The title reads "Último: number - date"; for an earlier draw it is replaced further down without
// the prefix.
parent._lblurestitulo.setText(BA.ObjectToCharSequence(parent._starter._localizator._localize("Último")+": "+_conc.N+" - "+_conc.Data));
_builder = new anywheresoftware.b4a.objects.CSBuilder();
_builder.Initialize();
_builder.Append(BA.ObjectToCharSequence(_conc.Res1));
 if (true) break;

case 22:
this.state = 27;
// "X" marks a missing extra part; otherwise the part follows a bold " +".
if (_conc.Res1A.equals("X") == false) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
_builder.Bold().Append(BA.ObjectToCharSequence(" +")).Pop().Append(BA.ObjectToCharSequence(_conc.Res1A));
 if (true) break;

case 27:
this.state = 28;
 if (true) break;

case 28:
this.state = 33;
// A second extra part goes inside bold brackets.
if (_conc.Res1B.equals("X") == false) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
_builder.Bold().Append(BA.ObjectToCharSequence(" [")).Pop().Append(BA.ObjectToCharSequence(_conc.Res1B)).Bold().Append(BA.ObjectToCharSequence("]")).Pop();
 if (true) break;

case 33:
this.state = 34;
// _combinfo returns counts: slots 1..4 are shown as even, odd, prime and non-prime numbers, and
// slot 0 as the sum. The line is drawn at 80% size.
_ci = parent._loterias._combinfo(ba,_conc.Res1);
_builder.Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.CRLF)).RelativeSize((float) (0.8)).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (1)])).Pop().Append(BA.ObjectToCharSequence(" "+parent._starter._localizator._localize("par(es)")+", ")).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (2)])).Pop().Append(BA.ObjectToCharSequence(" "+parent._starter._localizator._localize("ímpar(es)")+", ")).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (3)])).Pop().Append(BA.ObjectToCharSequence(" "+parent._starter._localizator._localize("primo(s)")+", ")).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (4)])).Pop().Append(BA.ObjectToCharSequence(" "+parent._starter._localizator._localize("não primo(s)")+", ")).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (0)])).Pop().Append(BA.ObjectToCharSequence(" "+parent._starter._localizator._localize("de soma")+".")).Pop();
 if (true) break;

case 34:
this.state = 37;
// A second draw result, when present, gets its own line and its own count line.
if (_conc.Res2.equals("X") == false) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
_builder.Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.CRLF)).Bold().Append(BA.ObjectToCharSequence("2ºR: ")).Pop().Append(BA.ObjectToCharSequence(_conc.Res2));
_ci = parent._loterias._combinfo(ba,_conc.Res2);
_builder.Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.CRLF)).RelativeSize((float) (0.8)).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (1)])).Pop().Append(BA.ObjectToCharSequence(" "+parent._starter._localizator._localize("par(es)")+", ")).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (2)])).Pop().Append(BA.ObjectToCharSequence(" "+parent._starter._localizator._localize("ímpar(es)")+", ")).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (3)])).Pop().Append(BA.ObjectToCharSequence(" "+parent._starter._localizator._localize("primo(s)")+", ")).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (4)])).Pop().Append(BA.ObjectToCharSequence(" "+parent._starter._localizator._localize("não primo(s)")+", ")).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (0)])).Pop().Append(BA.ObjectToCharSequence(" "+parent._starter._localizator._localize("de soma")+".")).Pop();
 if (true) break;

case 37:
this.state = 38;
parent._lblures.setText(BA.ObjectToCharSequence(_builder.PopAll().getObject()));
parent._lblures.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Both navigation buttons show with a result; at the latest draw _btnurp is hidden below.
parent._btnura.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._btnurp.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 38:
this.state = 43;
if (parent.earlierDraw>0) { 
this.state = 40;
}else {
this.state = 42;
}if (true) break;

case 40:
this.state = 43;
parent._lblurestitulo.setText(BA.ObjectToCharSequence(_conc.N+" - "+_conc.Data));
 if (true) break;

case 42:
this.state = 43;
parent._btnurp.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 43:
this.state = 48;
 if (true) break;

case 45:
this.state = 48;
// With no latest result, the result area and both buttons are hidden.
parent._lblures.setText(BA.ObjectToCharSequence(""));
parent._lblures.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._btnura.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._btnurp.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 47:
this.state = 48;
// No stored result for this step: go back one and hide the button
parent.earlierDraw = parent.earlierDraw-1;
// The label is not touched here, so the result shown before stays on screen.
parent._btnura.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 48:
this.state = -1;
// Stacks the page again for the new label height; after one frame the scroll view goes back to the
// top.
parent.adjustFinalPosition();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 49;
return;
case 49:
this.state = -1;
parent._scrollview1.FullScroll(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

			}
    }
}
}
/**
 * Selects the model stored under "UltimoModelo", or a random one, then scrolls the list to it. An
 * index past the end is removed from the store and the sub starts again, this time on the random
 * path.
 */
public static class ResumableSub_UltimoModelo extends BA.ResumableSub {
public ResumableSub_UltimoModelo(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
		switch (state) {
			case -1:
return;

case 0:
this.state = 1;
// -1 when nothing is stored.
_r = (int)(BA.ObjectToNumber(parent._starter._kvs._getdefault("UltimoModelo",(int) (-1))));
if (true) break;

case 1:
this.state = 18;
if (_r==-1) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// catchState 8 sends any exception from the random pick to the log step, after which the sub ends.
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
// No saved model: pick a random one
_r = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),parent._modelojogo._getsize());
parent._modelojogo_itemclick(_r,parent._modelojogo._getvalue(_r));
// Sleep(0) lets the list lay out after the selection before _jumptoitem scrolls to the row.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 19;
return;

case 8:
this.state = 9;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("3604489",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 9:
this.state = 18;
this.catchState = 0;
 if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 17;
// A stored index can point past the end when the list has shrunk since it was saved.
if (_r<parent._modelojogo._getsize()) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
parent._modelojogo_itemclick(_r,parent._modelojogo._getvalue(_r));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 20;
return;

case 16:
this.state = 17;
// Saved index is out of range: forget it and start over
parent._starter._kvs._remove("UltimoModelo");
parent.ultimoModelo();
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = -1;
if (true) break;

case 19:
this.state = 9;
parent._modelojogo._jumptoitem(_r);
 if (true) break;

case 20:
this.state = 17;
parent._modelojogo._jumptoitem(_r);
 if (true) break;

			}
		} 
        catch (Exception e) {
			// With no catch state set, the exception propagates; otherwise control moves to the
			// catch state and the exception is kept for LastException.
			if (this.catchState == 0)
				throw e;
			this.state = this.catchState;
			ba.setLastException(e);
        }
    }
}
}
/**
 * Plays the splash: the image grows over 2.5 s, holds for a second, then the panel fades out over
 * 0.5 s before the sub completes with True.
 */
public static class ResumableSub_SplashScreen extends BA.ResumableSub {
public ResumableSub_SplashScreen(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// Loaded at the view's current size, keeping the aspect ratio.
parent._isplash.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"i_splash.png",parent._isplash.getWidth(),parent._isplash.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
// Grows the image by 80% around its center
parent._isplash.SetLayoutAnimated((int) (2500),(int) (parent._isplash.getLeft()-parent._isplash.getWidth()*0.4),(int) (parent._isplash.getTop()-parent._isplash.getHeight()*0.4),(int) (parent._isplash.getWidth()*1.8),(int) (parent._isplash.getHeight()*1.8));
// 3500 ms covers the 2500 ms animation plus a one-second pause.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (3500));
this.state = 1;
return;
case 1:
this.state = -1;
parent._psplash.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.False);
// Waits for the fade to end, so the caller resumes only once the splash is gone.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (500));
this.state = 2;
return;
case 2:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
    }
}

    // Upgrades saved models and combinations written by older versions of the app.
    public static class ResumableSub_Retrocompatibilidade extends BA.ResumableSub {
        /**
         * Loop state kept across resumes: group6 walks the saved models, group35 the saved
         * combinations.
         */
        BA.IterableList group35;
        BA.IterableList group6;
        int groupLen35;
        int groupLen6;
        int index35;
        int index6;
        List _modelos = null;
        _modelo _m = null;
        List _listacombs = null;
        b4xcombspage._combinacao _c = null;
        b4xmainpage parent;

        public ResumableSub_Retrocompatibilidade(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // The outer loop with its try lets an exception move control to catchState (135, the
            // log step) and carry on; the inner loop steps through the states.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                break;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 136;
                                catchState = 135;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 135;
                                continue;
                            case 4:
                                // If VersaoModelo < modelVersion Then
                                state = 70;
                                // Runs once per version: state 6 stores the new version before any
                                // file is read, so a failure later in the upgrade does not make it
                                // run again.
                                if (BA.ObjectToNumber(starter._kvs._getdefault("VersaoModelo", 0)) < parent.modelVersion) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                starter._kvs._put("VersaoModelo", parent.modelVersion);
                                continue;
                            case 7:
                                state = 69;
                                // When there is no file, salvarModelos is skipped as well.
                                // Control goes straight to state 69.
                                if (File.Exists(File.getDirInternal(), "modelos.arf")) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 10;
                                _modelos = new List();
                                // The same single-list format that salvarModelos writes.
                                _modelos = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) parent.serializator.ConvertBytesToObject(File.ReadBytes(File.getDirInternal(), "modelos.arf")));
                                continue;
                            case 10:
                                state = 68;
                                group6 = _modelos;
                                index6 = 0;
                                groupLen6 = group6.getSize();
                                state = 137;
                                continue;
                            case 12:
                                state = 13;
                                continue;
                            case 13:
                                state = 67;
                                // Models already at Versao 2 or above skip every change below, but
                                // they are still added to modelList in state 67.
                                if (_m.Versao < 2) {
                                    state = 15;
                                }
                                continue;
                            case 15:
                                state = 16;
                                // Models below format 2 lose any special setting.
                                _m.Versao = 2;
                                _m.Especial = false;
                                _m.QtdEspecial = 0;
                                continue;
                            case 16:
                                state = 19;
                                // GruposN 0 marks a record from before groups existed: it becomes
                                // one group starting at 1, checked against its own name.
                                if (_m.GruposN == 0) {
                                    state = 18;
                                }
                                continue;
                            case 18:
                                state = 19;
                                _m.NumP = 1;
                                _m.GruposN = 1;
                                _m.ConferirPref = _m.Pref;
                                continue;
                            case 19:
                                state = 24;
                                // Old short check codes are renamed to the "[BRA]" form. DDS
                                // becomes "[BRA]DM" and S7 becomes "[BRA]SS"; the others keep
                                // their letters.
                                if (_m.ConferirPref.equals("LF")) {
                                    state = 21;
                                }
                                continue;
                            case 21:
                                state = 24;
                                _m.ConferirPref = "[BRA]LF";
                                continue;
                            case 24:
                                state = 25;
                                continue;
                            case 25:
                                state = 30;
                                if (_m.ConferirPref.equals("MS")) {
                                    state = 27;
                                }
                                continue;
                            case 27:
                                state = 30;
                                _m.ConferirPref = "[BRA]MS";
                                continue;
                            case 30:
                                state = 31;
                                continue;
                            case 31:
                                state = 36;
                                if (_m.ConferirPref.equals("QN")) {
                                    state = 33;
                                }
                                continue;
                            case 33:
                                state = 36;
                                _m.ConferirPref = "[BRA]QN";
                                continue;
                            case 36:
                                state = 37;
                                continue;
                            case 37:
                                state = 42;
                                if (_m.ConferirPref.equals("LM")) {
                                    state = 39;
                                }
                                continue;
                            case 39:
                                state = 42;
                                _m.ConferirPref = "[BRA]LM";
                                continue;
                            case 42:
                                state = 43;
                                continue;
                            case 43:
                                state = 48;
                                if (_m.ConferirPref.equals("DS")) {
                                    state = 45;
                                }
                                continue;
                            case 45:
                                state = 48;
                                _m.ConferirPref = "[BRA]DS";
                                continue;
                            case 48:
                                state = 49;
                                continue;
                            case 49:
                                state = 54;
                                if (_m.ConferirPref.equals("TM")) {
                                    state = 51;
                                }
                                continue;
                            case 51:
                                state = 54;
                                _m.ConferirPref = "[BRA]TM";
                                continue;
                            case 54:
                                state = 55;
                                continue;
                            case 55:
                                state = 60;
                                if (_m.ConferirPref.equals("DDS")) {
                                    state = 57;
                                }
                                continue;
                            case 57:
                                state = 60;
                                _m.ConferirPref = "[BRA]DM";
                                continue;
                            case 60:
                                state = 61;
                                continue;
                            case 61:
                                state = 66;
                                if (_m.ConferirPref.equals("S7")) {
                                    state = 63;
                                }
                                continue;
                            case 63:
                                state = 66;
                                _m.ConferirPref = "[BRA]SS";
                                continue;
                            case 66:
                                state = 67;
                                continue;
                            case 67:
                                state = 138;
                                // The list is added to on every run, with no clearing in this sub.
                                // If modelList already has entries, they stay and the upgraded
                                // models come after them.
                                parent.modelList.Add(_m);
                                continue;
                            case 68:
                                state = 69;
                                // Writes the upgraded models back; only User models go into the
                                // file. Page creation reinitializes modelList afterwards, so the
                                // entries added here serve only this save.
                                parent.salvarModelos();
                                continue;
                            case 69:
                                state = 70;
                                continue;
                            case 70:
                                // If VersaoCombinacao < combsPage version Then
                                state = 133;
                                // Saved combinations follow the same once-per-version rule against
                                // combsPage._version.
                                if (BA.ObjectToNumber(starter._kvs._getdefault("VersaoCombinacao", 0)) < parent.combsPage._version) {
                                    state = 72;
                                }
                                continue;
                            case 72:
                                state = 73;
                                starter._kvs._put("VersaoCombinacao", parent.combsPage._version);
                                // The saved list starts empty and is refilled from the file below,
                                // so _savelist writes only the upgraded entries.
                                parent.combsPage._savedcombs.Initialize();
                                continue;
                            case 73:
                                state = 132;
                                if (File.Exists(File.getDirInternal(), "listacombs.arf")) {
                                    state = 75;
                                }
                                continue;
                            case 75:
                                state = 76;
                                _listacombs = new List();
                                _listacombs = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) parent.serializator.ConvertBytesToObject(File.ReadBytes(File.getDirInternal(), "listacombs.arf")));
                                continue;
                            case 76:
                                state = 131;
                                group35 = _listacombs;
                                index35 = 0;
                                groupLen35 = group35.getSize();
                                state = 139;
                                continue;
                            case 78:
                                state = 79;
                                continue;
                            case 79:
                                state = 130;
                                // Combinations below version 1 get an empty special value, and
                                // their short prefix is replaced by the full lottery name.
                                if (_c.Versao < 1) {
                                    state = 81;
                                }
                                continue;
                            case 81:
                                state = 82;
                                _c.Versao = 1;
                                _c.Especial = "";
                                continue;
                            case 82:
                                state = 87;
                                if (_c.Prefixo.equals("LF")) {
                                    state = 84;
                                }
                                continue;
                            case 84:
                                state = 87;
                                _c.Prefixo = "[Brasil] Lotof\u00e1cil";
                                continue;
                            case 87:
                                state = 88;
                                continue;
                            case 88:
                                state = 93;
                                if (_c.Prefixo.equals("MS")) {
                                    state = 90;
                                }
                                continue;
                            case 90:
                                state = 93;
                                _c.Prefixo = "[Brasil] Mega Sena";
                                continue;
                            case 93:
                                state = 94;
                                continue;
                            case 94:
                                state = 99;
                                if (_c.Prefixo.equals("QN")) {
                                    state = 96;
                                }
                                continue;
                            case 96:
                                state = 99;
                                _c.Prefixo = "[Brasil] Quina";
                                continue;
                            case 99:
                                state = 100;
                                continue;
                            case 100:
                                state = 105;
                                if (_c.Prefixo.equals("LM")) {
                                    state = 102;
                                }
                                continue;
                            case 102:
                                state = 105;
                                _c.Prefixo = "[Brasil] Lotomania";
                                continue;
                            case 105:
                                state = 106;
                                continue;
                            case 106:
                                state = 111;
                                if (_c.Prefixo.equals("DS")) {
                                    state = 108;
                                }
                                continue;
                            case 108:
                                state = 111;
                                _c.Prefixo = "[Brasil] Dupla Sena";
                                continue;
                            case 111:
                                state = 112;
                                continue;
                            case 112:
                                state = 117;
                                if (_c.Prefixo.equals("TM")) {
                                    state = 114;
                                }
                                continue;
                            case 114:
                                state = 117;
                                _c.Prefixo = "[Brasil] Timemania";
                                continue;
                            case 117:
                                state = 118;
                                continue;
                            case 118:
                                state = 123;
                                if (_c.Prefixo.equals("DDS")) {
                                    state = 120;
                                }
                                continue;
                            case 120:
                                state = 123;
                                _c.Prefixo = "[Brasil] Dia de Sorte";
                                continue;
                            case 123:
                                state = 124;
                                continue;
                            case 124:
                                state = 129;
                                if (_c.Prefixo.equals("S7")) {
                                    state = 126;
                                }
                                continue;
                            case 126:
                                state = 129;
                                _c.Prefixo = "[Brasil] Super Sete";
                                continue;
                            case 129:
                                state = 130;
                                continue;
                            case 130:
                                state = 140;
                                parent.combsPage._savedcombs.Add(_c);
                                continue;
                            case 131:
                                state = 132;
                                parent.combsPage._savelist();
                                continue;
                            case 132:
                                state = 133;
                                continue;
                            case 133:
                                state = 136;
                                continue;
                            case 135:
                                state = 136;
                                catchState = 0;
                                // The error is logged and the sub still completes with True in
                                // state 136.
                                Common.LogImpl("2883643", BA.ObjectToString(Common.LastException(ba)), 0);
                                continue;
                            case 136:
                                state = -1;
                                catchState = 0;
                                Common.ReturnFromResumableSub(this, true);
                                break;
                            case 137:
                                state = 68;
                                if (index6 < groupLen6) {
                                    state = 12;
                                    _m = (_modelo) group6.Get(index6);
                                }
                                continue;
                            case 138:
                                state = 137;
                                index6++;
                                continue;
                            case 139:
                                state = 131;
                                if (index35 < groupLen35) {
                                    state = 78;
                                    _c = (b4xcombspage._combinacao) group35.Get(index35);
                                }
                                continue;
                            case 140:
                                state = 139;
                                index35++;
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

    // Downloads the latest lottery results at most once a day and stores the URES_ entries.
    public static class ResumableSub_ProcessoAtualizarLoterias extends BA.ResumableSub {
        /**
         * Loop state kept across resumes while the keys of the downloaded map are walked.
         */
        BA.IterableList group20;
        int groupLen20;
        int index20;
        FirebaseStorageWrapper _fbstorage = null;
        String _fbarqures = "";
        String _serverpath = "";
        boolean _success = false;
        String _data = "";
        Map _mapures = null;
        String _key = "";
        b4xmainpage parent;

        public ResumableSub_ProcessoAtualizarLoterias(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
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
                                // The whole date, with its year, is compared. A missing key reads
                                // as 0, the epoch.
                                if (DateTime.Date(DateTime.getNow()).equals(DateTime.Date(BA.ObjectToLongNumber(starter._kvs._getdefault("UpdConferir",
                                        Integer.valueOf(0)))))) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                // Already checked today
                                state = 6;
                                Common.ReturnFromResumableSub(this, false);
                                break;
                            case 6:
                                state = 7;
                                // A one-millisecond sleep yields to the caller; state 41 then
                                // stores the check time before the download, so even a failed
                                // download counts for the day.
                                Common.Sleep(ba, this, 1);
                                state = 41;
                                break;
                            case 7:
                                state = 40;
                                // From here any exception goes to state 39, which logs it and
                                // still redraws the result.
                                catchState = 39;
                                state = 9;
                                continue;
                            case 9:
                                state = 10;
                                catchState = 39;
                                _fbstorage = new FirebaseStorageWrapper();
                                _fbarqures = "concursos-ures.inf";
                                // Storage client with the event prefix "Storage"; the file is
                                // downloaded into the internal cache folder.
                                _fbstorage.Initialize("Storage", "gs://lottery-storage.example");
                                Common.LogImpl("3997711", "Baixando URES", 0);
                                _fbstorage.DownloadFile(ba, "/loterias/" + _fbarqures, File.getDirInternalCache(), _fbarqures);
                                // Resumes in state 42 with the server path and the success flag.
                                Common.WaitFor("storage_downloadcompleted", ba, this, null);
                                state = 42;
                                break;
                            case 10:
                                state = 37;
                                if (_success) {
                                    state = 12;
                                    continue;
                                }
                                state = 36;
                                continue;
                            case 12:
                                state = 13;
                                // Sets the app-wide date format to day/month/year before the
                                // file's date is parsed and logged.
                                DateTime.setDateFormat("dd/MM/yyyy");
                                _data = "";
                                _mapures = new Map();
                                // The file is a key=value map; the cached copy is deleted once
                                // read.
                                _mapures = File.ReadMap(File.getDirInternalCache(), _fbarqures);
                                File.Delete(File.getDirInternalCache(), _fbarqures);
                                _data = BA.NumberToString(loterias._parseresultdate(ba, BA.ObjectToString(_mapures.Get("Data"))));
                                continue;
                            case 13:
                                state = 18;
                                // A date that does not parse as a number is stored as -1.
                                if (Common.Not(Common.IsNumber(_data))) {
                                    state = 15;
                                }
                                continue;
                            case 15:
                                state = 18;
                                _data = BA.NumberToString(-1);
                                continue;
                            case 18:
                                state = 19;
                                continue;
                            case 19:
                                state = 34;
                                // The same date as the last stored one means the results have not
                                // changed, and nothing is copied.
                                if (!_data.equals(BA.ObjectToString(starter._kvs._getdefault("UpdDiaDoAno", -1)))) {
                                    state = 21;
                                    continue;
                                }
                                state = 33;
                                continue;
                            case 21:
                                state = 22;
                                starter._kvs._put("UpdDiaDoAno", _data);
                                continue;
                            case 22:
                                state = 31;
                                group20 = _mapures.Keys();
                                index20 = 0;
                                groupLen20 = group20.getSize();
                                state = 43;
                                continue;
                            case 24:
                                state = 25;
                                continue;
                            case 25:
                                state = 30;
                                // Only entries whose key contains "URES_" go into the store,
                                // keeping their keys as UltimoResultado reads them.
                                if (_key.contains("URES_")) {
                                    state = 27;
                                }
                                continue;
                            case 27:
                                state = 30;
                                starter._kvs._put(_key, _mapures.Get(_key));
                                continue;
                            case 30:
                                state = 44;
                                continue;
                            case 31:
                                state = 34;
                                Common.LogImpl("3997729", "Resultados atualizados em " + Common.SmartStringFormatter("",
                                        DateTime.Date((long) Double.parseDouble(_data))), 0);
                                continue;
                            case 33:
                                state = 34;
                                Common.LogImpl("3997731", "#1 N\u00e3o atualizado", 0);
                                continue;
                            case 34:
                                state = 37;
                                continue;
                            case 36:
                                state = 37;
                                Common.LogImpl("3997734", "#2 N\u00e3o atualizado", 0);
                                continue;
                            case 37:
                                state = 40;
                                continue;
                            case 39:
                                state = 40;
                                catchState = 0;
                                Common.LogImpl("3997737", BA.ObjectToString(Common.LastException(ba)), 0);
                                continue;
                            case 40:
                                state = -1;
                                catchState = 0;
                                // Every path after the download ends here: earlierDraw is reset
                                // and the result redrawn before the sub completes with True.
                                parent.earlierDraw = 0;
                                parent.ultimoResultado();
                                Common.ReturnFromResumableSub(this, true);
                                break;
                            case 41:
                                state = 7;
                                starter._kvs._put("UpdConferir", DateTime.getNow());
                                continue;
                            case 42:
                                state = 10;
                                _serverpath = (String) result[0];
                                _success = (Boolean) result[1];
                                continue;
                            case 43:
                                state = 31;
                                if (index20 < groupLen20) {
                                    state = 24;
                                    _key = BA.ObjectToString(group20.Get(index20));
                                }
                                continue;
                            case 44:
                                state = 43;
                                index20++;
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
 * Branches on the tapped side menu item's tag: toast, new random number, store page, site, social
 * page, another app, settings, language, sharing or the error help.
 */
public static class ResumableSub_PDItem_Click extends BA.ResumableSub {
public ResumableSub_PDItem_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
PanelWrapper _pd = null;
Phone.PhoneIntents _p = null;
int _index = 0;
String _idioma = "";
String _texto = "";
socialshare _ss = null;
BClipboard _bc = null;
CSBuilder _builder = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
_pd = new PanelWrapper();
// the tapped panel's tag tells which menu item was chosen
_pd = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(parent.__c.Sender(ba)));
_p = new Phone.PhoneIntents();
if (true) break;

case 1:
this.state = 54;
// switchObjectToInt returns the tag's position in this list, or -1, which matches no case, so the
// sub ends at state 54.
switch (BA.switchObjectToInt(_pd.getTag(),"titulo","sorte","feedback","site","facebook","anuncio","configs","idioma","share","erro")) {
case 0: {
this.state = 3;
 break;}
case 1: {
this.state = 5;
break;}
case 2: {
this.state = 7;
 break;}
case 3: {
this.state = 15;
 break;}
case 4: {
this.state = 17;
 break;}
case 5: {
this.state = 25;
 break;}
case 6: {
this.state = 27;
 break;}
case 7: {
this.state = 29;
break;}
case 8: {
this.state = 45;
 break;}
case 9: {
this.state = 53;
break;}
}
if (true) break;

case 3:
this.state = 54;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._starter._localizator._localize("Boa Sorte!")),false);
if (true) break;

case 5:
this.state = 54;
// A new random number 1..99, as at page creation.
parent._lpdsorte.setText(BA.ObjectToCharSequence(parent.__c.Rnd((int) (1),(int) (100))));
if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 13;
// Opening the store clears the update flag, so the next checkAppVersion shows the version name
// again.
if (parent._starter._kvs._containskey("NovaVersaoAPP")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
parent._starter._kvs._remove("NovaVersaoAPP");
 if (true) break;

case 13:
this.state = 54;
parent.__c.StartActivity(ba,(Object)(_p.OpenBrowser("market://details?id="+parent.__c.Application.getPackageName())));
if (true) break;

case 15:
this.state = 54;
parent.__c.StartActivity(ba,(Object)(_p.OpenBrowser("http://www.apps.example?filter=apps")));
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
// try the Facebook app first, fall back to the web page
this.state = 23;
// catchState 22 makes a failed app launch fall back to the web page.
this.catchState = 22;
this.state = 20;
if (true) break;

case 20:
this.state = 23;
this.catchState = 22;
parent.__c.StartActivity(ba,(Object)(_p.OpenBrowser("fb://page/0000000000000000")));
if (true) break;

case 22:
this.state = 23;
this.catchState = 0;
parent.__c.StartActivity(ba,(Object)(_p.OpenBrowser("http://facebook.com/example-developer")));
 if (true) break;

case 23:
this.state = 54;
this.catchState = 0;
 if (true) break;

case 25:
this.state = 54;
parent.__c.StartActivity(ba,(Object)(_p.OpenBrowser("market://details?id=com.example.lotteryapp")));
if (true) break;

case 27:
this.state = 54;
parent._b4xpages._showpage(ba,"ConfigsPage");
if (true) break;

case 29:
this.state = 30;
// Waits for "inputlist_result"; the chosen index arrives in result[0].
parent.__c.InputListAsync(parent.__c.ArrayToList(new Object[]{"English","Espa\u00f1ol","Portugu\u00eas"}),BA.ObjectToCharSequence(parent._starter._localizator._localize("Mudar idioma")),-1,ba,false);
parent.__c.WaitFor("inputlist_result", ba, this, null);
this.state = 55;
return;
case 55:
this.state = 30;
_index = (Integer) result[0];
if (true) break;

case 30:
this.state = 43;
// Cancelling leaves the language unchanged.
if (_index!=parent.__c.DialogResponse.CANCEL) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
_idioma = "";
if (true) break;

case 33:
this.state = 42;
switch (BA.switchObjectToInt(_index,(int) (0),(int) (1),(int) (2))) {
case 0: {
this.state = 35;
 break;}
case 1: {
this.state = 37;
 break;}
case 2: {
this.state = 39;
 break;}
default: {
this.state = 41;
break;}
}
if (true) break;

case 35:
this.state = 42;
_idioma = "en";
 if (true) break;

case 37:
this.state = 42;
_idioma = "es";
 if (true) break;

case 39:
this.state = 42;
_idioma = "pt";
 if (true) break;

case 41:
this.state = 42;
_idioma = "en";
 if (true) break;

case 42:
this.state = 43;
// The choice is stored and applied to the localizator, then main is asked to restart through
// "Reiniciar".
parent._starter._kvs._put("Idioma",_idioma);
parent._starter._localizator.setLanguage(_idioma);
parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"Reiniciar");
 if (true) break;

case 43:
this.state = 54;
 if (true) break;

case 45:
this.state = 46;
_texto = parent.__c.Application.getLabelName()+parent.__c.CRLF+"[Video] https://youtu.be/example"+parent.__c.CRLF+"[Download] apps.example/links/numbers";
if (true) break;

case 46:
this.state = 51;
// catchState 50 turns a sharing failure into a clipboard copy.
this.catchState = 50;
this.state = 48;
if (true) break;

case 48:
this.state = 51;
this.catchState = 50;
_ss = new socialshare();
_ss._initialize(ba,parent,parent);
_ss.shareText(_texto,_ss.getDefaultChannel());
if (true) break;

case 50:
// sharing failed: copy the text to the clipboard instead
this.state = 51;
this.catchState = 0;
_bc = new BClipboard();
_bc.setText(ba,_texto);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._starter._localizator._localize("Copiado para \u00e1rea de transfer\u00eancia!")),false);
parent.__c.LogImpl("3473460",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 51:
this.state = 54;
this.catchState = 0;
 if (true) break;

case 53:
this.state = 54;
_builder = new CSBuilder();
_builder.Initialize();
// Centred logo first; ALIGN_NORMAL after PopAll sets the alignment of the message text.
_builder.Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Image(parent.__c.LoadBitmapResize(parent.__c.File.getDirAssets(),"logo.png",parent.__c.DipToCurrent((int) (50)),parent.__c.DipToCurrent((int) (50)),parent.__c.True).getObject(),parent.__c.DipToCurrent((int) (50)),parent.__c.DipToCurrent((int) (50)),parent.__c.True).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n")).PopAll().Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_NORMAL"));
_builder.Append(BA.ObjectToCharSequence(parent._geral._buildboldcsbuilder(ba,BA.ObjectToString(parent._starter._localizator._localize("msg_erro"))).getObject()));
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_builder.PopAll().getObject()),BA.ObjectToCharSequence(parent.__c.Application.getLabelName()),ba);
 if (true) break;

case 54:
this.state = -1;
 if (true) break;
                }
            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Handles a tap on a row's delete label. The row is selected first; a user model is removed after
 * confirmation, the file saved and the list reloaded.
 */
public static class ResumableSub_itemCLlbl3_Click extends BA.ResumableSub {
public ResumableSub_itemCLlbl3_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
B4XViewWrapper _item = null;
_modelo _msel = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_item = new B4XViewWrapper();
// The label's tag is the row index set in createModelItem.
_item = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.__c.Sender(ba));
parent._modelojogo_itemclick((int) (BA.ObjectToNumber(_item.getTag())),parent._modelojogo._getvalue((int) (BA.ObjectToNumber(_item.getTag()))));
// Sleep(0) lets the selection finish before the model is read back.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 9;
return;
case 9:
this.state = 1;
_msel = (_modelo)(parent._modelojogo._getvalue((int) (BA.ObjectToNumber(_item.getTag()))));
if (true) break;

case 1:
// only user-created models can be deleted
this.state = 8;
if (_msel.User) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Yes and No buttons; the answer arrives through the "msgbox_result" event.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent._starter._localizator._localizeparams("Deseja excluir o modelo {1}?",parent.__c.ArrayToList(new Object[]{(Object)(_msel.Pref)}))),BA.ObjectToCharSequence(parent.__c.Application.getLabelName()),parent._starter._localizator._localize("Sim"),"",parent._starter._localizator._localize("N\u00e3o"),(CanvasWrapper.BitmapWrapper)AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,false);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 7;
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// The row index matches modelList because _loadmodels filled both in the same order.
parent.modelList.RemoveAt((int) (BA.ObjectToNumber(_item.getTag())));
parent.currentModel = new _modelo();
// Setting listIndex to -1 and using a fresh empty model means no model stays selected after
// the deletion.
parent.listIndex = (int) (-1);
parent.salvarModelos();
// A short pause before the list is reloaded and the combinations page refreshed.
parent.__c.Sleep(ba,this,(int) (10));
this.state = 11;
return;
case 11:
this.state = 7;
parent._loadmodels();
parent.combsPage._exibircombstodos();
 if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
 if (true) break;
}
}
}
}

    /**
     * Superstition generator. It shows a form filled with random answers, maps each answer to a
     * value in 0..1 and turns the nine values into up to nine distinct numbers. It then either
     * shows the numbers or generates qtd combinations, each built around one of them.
     */
    public static class ResumableSub_CombSupersticioso extends BA.ResumableSub {
        public ResumableSub_CombSupersticioso(b4xmainpage parent) {
            this.parent = parent;
        }
        b4xmainpage parent;
        List _letras = null;
        List _signos = null;
        List _elementos = null;
        List _planetas = null;
        anywheresoftware.b4a.objects.collections.Map _data = null;
        int _result = 0;
        b4xset _numeros = null;
        int _i = 0;
        int _n = 0;
        anywheresoftware.b4a.objects.CSBuilder _builder = null;
        String _nums = "";
        Object _unused = null;
        int step15;
        int limit46;
        int step50;
        int limit91;
        BA.IterableList group28;
        int index28;
        int groupLen28;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
parent.prefsDialog._reset();
parent.prefsDialog._loadjson(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"jogosupersticioso.json"));
geral._translateprefitems(ba,parent.prefsDialog);
// Option lists of the dialog, used to draw random answers and to turn answers into numbers
_letras = new List();
// Each list's order gives the answer's value further down.
_letras = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.prefsDialog._getprefitem("letra-sorte").Extra.Get((Object)("options")));
_signos = new List();
_signos = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.prefsDialog._getprefitem("signo").Extra.Get((Object)("options")));
_elementos = new List();
_elementos = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.prefsDialog._getprefitem("elemento").Extra.Get((Object)("options")));
_planetas = new List();
_planetas = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.prefsDialog._getprefitem("planeta").Extra.Get((Object)("options")));
_data = new anywheresoftware.b4a.objects.collections.Map();
// Defaults: today's day as the lucky day, a random unlucky day 1..31, lucky and unlucky numbers
// 0..99, and random letters, sign, element and planet.
_data = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("dia-sorte"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),(Object)("dia-azar"),(Object)(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (32))),(Object)("num-sorte"),(Object)(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (100))),(Object)("num-azar"),(Object)(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (100))),(Object)("letra-sorte"),_letras.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_letras.getSize())),(Object)("letra-azar"),_letras.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_letras.getSize())),(Object)("signo"),_signos.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_signos.getSize())),(Object)("elemento"),_elementos.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_elementos.getSize())),(Object)("planeta"),_planetas.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_planetas.getSize()))});
// Waits for the form's "complete"; state 49 stores the response and moves on to state 1.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent.prefsDialog._showdialog(_data,"Ok",starter._localizator._localize("Cancelar"))));
this.state = 49;
return;

case 1:
//if
this.state = 48;
if (_result==parent.xui.DialogResponse_Positive) { 
this.state = 3;
;}
 if (true) break;

case 3:
this.state = 4;
;
// Each answer becomes a value between 0 and 1
_data.Put((Object)("num1"),(Object)(anywheresoftware.b4a.BA.ObjectToNumber(_data.Get((Object)("dia-sorte")))/(double)31));
// "Azar" answers are inverted with 1 - value. Example: lucky day 31 gives 1.0 above, while unlucky
// day 31 gives 0 here.
_data.Put((Object)("num2"),(Object)(1-(anywheresoftware.b4a.BA.ObjectToNumber(_data.Get((Object)("dia-azar")))/(double)31)));
_data.Put((Object)("num3"),(Object)((anywheresoftware.b4a.BA.ObjectToNumber(_data.Get((Object)("num-sorte")))+1)/(double)100));
_data.Put((Object)("num4"),(Object)(1-((anywheresoftware.b4a.BA.ObjectToNumber(_data.Get((Object)("num-azar")))+1)/(double)100)));
_data.Put((Object)("num5"),(Object)((_letras.IndexOf(_data.Get((Object)("letra-sorte")))+1)/(double)_letras.getSize()));
_data.Put((Object)("num6"),(Object)(1-((_letras.IndexOf(_data.Get((Object)("letra-azar")))+1)/(double)_letras.getSize())));
_data.Put((Object)("num7"),(Object)((_signos.IndexOf(_data.Get((Object)("signo")))+1)/(double)_signos.getSize()));
_data.Put((Object)("num8"),(Object)(1-((_elementos.IndexOf(_data.Get((Object)("elemento")))+1)/(double)_elementos.getSize())));
_data.Put((Object)("num9"),(Object)((_planetas.IndexOf(_data.Get((Object)("planeta")))+1)/(double)_planetas.getSize()));
_numeros = new b4xset();
_numeros._initialize(ba);
 if (true) break;

case 4:
//for
this.state = 25;
step15 = 1;
limit46 = 9;
_i = (int) (1) ;
this.state = 50;
if (true) break;

case 50:
this.state = 25;
if ((step15 > 0 && _i <= limit46) || (step15 < 0 && _i >= limit46)) this.state = 6;
if (true) break;

case 51:
this.state = 50;
_i = ((int)(0 + _i + step15)) ;
 if (true) break;

case 6:
// Example for the step below: value 0.5 on day 183 gives (0.5 + 183/366) / 2 * 60 = 30 for NT 60.
this.state = 7;
// Averages the value with the day of the year and scales it to the game's range
_n = (int) (anywheresoftware.b4a.keywords.Common.Round((anywheresoftware.b4a.BA.ObjectToNumber(_data.Get((Object)("num"+BA.NumberToString(_i))))+(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())/(double)366))/(double)2*parent.currentModel.NT));
if (true) break;

case 7:
//if
this.state = 12;
// Clamps into NumP..NumP+NT-1, the game's numbers. The lower bound is checked first, so the upper bound
// would still win.
if (_n<parent.currentModel.NumP) { 
this.state = 9;
;}
 if (true) break;

case 9:
this.state = 12;
_n = (int) (parent.currentModel.NumP);
 if (true) break;

case 12:
//if
this.state = 13;
;
 if (true) break;

case 13:
//if
this.state = 18;
if (_n>parent.currentModel.NumP+parent.currentModel.NT-1) { 
this.state = 15;
;}
 if (true) break;

case 15:
this.state = 18;
_n = (int) (parent.currentModel.NumP+parent.currentModel.NT-1);
 if (true) break;

case 18:
//if
this.state = 19;
;
 if (true) break;

case 19:
this.state = 24;
// The set drops repeats, so fewer than nine numbers can result.
if (anywheresoftware.b4a.keywords.Common.Not(_numeros._contains(_n))) { 
this.state = 21;
;}
 if (true) break;

case 21:
this.state = 24;
_numeros._add(_n);
 if (true) break;

case 24:
this.state = 51;
;
 if (true) break;

case 25:
//if
this.state = 47;
// The "mostrar" answer only shows the numbers; otherwise combinations are generated.
if (anywheresoftware.b4a.BA.ObjectToBoolean(_data.GetDefault((Object)("mostrar"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 27;
}else {
this.state = 33;
}if (true) break;

case 27:
this.state = 28;
_builder = new anywheresoftware.b4a.objects.CSBuilder();
_builder.Initialize();
_builder.Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Image(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.True).getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.True).Append(anywheresoftware.b4a.BA.ObjectToCharSequence("\n")).Append(anywheresoftware.b4a.BA.ObjectToCharSequence("\n")).PopAll();
_builder.Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Bold().RelativeSize((float)(1.1)).Append(anywheresoftware.b4a.BA.ObjectToCharSequence(starter._localizator._localize("N\u00fameros supersticiosos"))).Pop().Pop().Append(anywheresoftware.b4a.BA.ObjectToCharSequence("\n"));
_nums = "";
if (true) break;

case 28:
//for
this.state = 31;
group28 = _numeros._aslist();
index28 = 0;
groupLen28 = group28.getSize();
this.state = 52;
if (true) break;

case 52:
this.state = 31;
if (index28 < groupLen28) {
this.state = 30;
_n = (int)(BA.ObjectToNumber(group28.Get(index28)));}
if (true) break;

case 53:
this.state = 52;
index28++;
if (true) break;

case 30:
this.state = 53;
// Numbers in set order, formatted with digitFormat and separated by three spaces.
_nums = _nums+anywheresoftware.b4a.keywords.Common.NumberFormat(_n,parent.digitFormat,(int) (0))+"   ";
 if (true) break;

case 31:
this.state = 47;
;
_builder.Append(anywheresoftware.b4a.BA.ObjectToCharSequence(_nums.trim()));
_builder.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.BA.ObjectToCharSequence(starter._localizator._localize("Use esses n\u00fameros no Gerador de N\u00fameros com Sorte e gere v\u00e1rias combina\u00e7\u00f5es diferentes."))).PopAll();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(anywheresoftware.b4a.BA.ObjectToCharSequence(_builder.PopAll().getObject()),anywheresoftware.b4a.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()),ba);
 if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
//if
this.state = 37;
// The model's combinations must be visible on the combinations page; if they are hidden, the
// filter is switched on and the sub waits for the list to refresh.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.BA.ObjectToBoolean(parent.combsPage._prefixfilter.Get((Object)(parent._b4xpages._mainpage(ba).currentModel.Pref))))) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
parent.combsPage._prefixfilter.Put((Object)(parent._b4xpages._mainpage(ba).currentModel.Pref),(Object)(anywheresoftware.b4a.keywords.Common.True));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent.combsPage._exibircombsmap(anywheresoftware.b4a.keywords.Common.False)));
this.state = 54;
return;

case 54:
this.state = 37;
_unused = result[0];
;
 if (true) break;

case 37:
//for
this.state = 46;
step50 = 1;
// qtd from the form sets how many single-combination calls are made.
limit91 = (int) (BA.ObjectToNumber(_data.Get((Object)("qtd"))));
_i = (int) (1) ;
this.state = 55;
if (true) break;

case 55:
this.state = 46;
if ((step50 > 0 && _i <= limit91) || (step50 < 0 && _i >= limit91)) this.state = 39;
if (true) break;

case 56:
this.state = 55;
_i = ((int)(0 + _i + step50)) ;
 if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
//if
this.state = 45;
if (parent.currentModel.Especial) { 
this.state = 42;
}else {
this.state = 44;
}if (true) break;

case 42:
this.state = 45;
// Each call makes one combination from a random number of the set, with empty fixed and chosen
// maps, a random special value 1..QtdEspecial, and True where CombProcessar passes the _swnums
// value.
parent.combsPage._processar(1,(int) (BA.ObjectToNumber(_numeros._aslist().Get((int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_numeros._getsize())))))
,anywheresoftware.b4a.keywords.Common.createMap(new Object[0]),anywheresoftware.b4a.keywords.Common.createMap(new Object[0]),BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (parent.currentModel.QtdEspecial+1))),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,parent.combsPage._metodo_supersticioso);
 if (true) break;

case 44:
this.state = 45;
parent.combsPage._processar(1,(int) (BA.ObjectToNumber(_numeros._aslist().Get((int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_numeros._getsize())))))
,anywheresoftware.b4a.keywords.Common.createMap(new Object[0]),anywheresoftware.b4a.keywords.Common.createMap(new Object[0]),"",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,parent.combsPage._metodo_supersticioso);
 if (true) break;

case 45:
this.state = 56;
;
 if (true) break;

case 46:
this.state = 47;
;
// Opens the combinations page to show the result.
parent._bvercombs_click();
 if (true) break;

case 47:
this.state = 48;
;
// Reached after both showing and generating; a cancelled form skips it.
starter.analytics.SendEvent("geroucombs",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("modo"),(Object)("supersticao"),(Object)("pref"),(Object)(parent.currentModel.Pref)}));
if (true) break;

case 48:
this.state = -1;
;
 if (true) break;

case 49:
this.state = 1;
_result = (Integer) result[0];
;
 if (true) break;
            }
        }
    }
    }

    /**
     * Normal generation. It makes the model's combinations visible, settles a random special value
     * if needed, then passes quantity, luck number, fixed and selected maps, special text and mode
     * to combsPage._processar.
     */
    public static class ResumableSub_CombProcessar extends BA.ResumableSub {
        Object _unused = null;
        b4xmainpage parent;

        public ResumableSub_CombProcessar(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA _ba, Object[] values) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 4;
                        // Same visibility step as the other flows; after the refresh, state 10
                        // returns to state 4.
                        if (Common.Not(BA.ObjectToBoolean(parent.combsPage._prefixfilter.Get(b4xpages._mainpage(_ba).currentModel.Pref)))) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            parent.combsPage._prefixfilter.Put(b4xpages._mainpage(_ba).currentModel.Pref, true);
                            Common.WaitFor("complete", _ba, this, parent.combsPage._exibircombsmap(false));
                            state = 10;
                            break;
                        }
                    case 4:
                        {
                            state = 9;
                            String texto = parent.specialButton.getText();
                            String aleatorio = starter._localizator._localize("Aleatório");
                            // While the special button still offers a random pick, a value
                            // 1..QtdEspecial is drawn and shown on the button. A model without
                            // specials has "" there and skips this.
                            if (texto.equals(aleatorio)) {
                                state = 6;
                            }
                            continue;
                        }
                    case 6:
                        {
                            state = 9;
                            // Two digits: 7 becomes "07".
                            String sorteado = Common.NumberFormat(Common.Rnd(1, parent.currentModel.QtdEspecial + 1), 2, 0);
                            parent.specialButton.setText(BA.ObjectToCharSequence(sorteado));
                            continue;
                        }
                    case 9:
                        state = -1;

                        // A numeroSorte of -1 is free choice; _swnums tells whether _comuns are
                        // blocked or are the only numbers.
                        parent.combsPage._processar(
                                (int) BA.ObjectToNumber(parent._pmqtd._getselectedvalue()),
                                parent.numeroSorte,
                                parent._fixos,
                                parent._comuns,
                                parent.specialButton.getText(),
                                parent._swnums._getvalue(),
                                true,
                                parent.combsPage._metodo_normal);
                        parent._bvercombs_click();
                        starter.analytics.SendEvent("geroucombs", Common.createMap(new Object[]{"modo", "normal", "pref", parent.currentModel.Pref}));
                        continue;
                    case 10:
                        state = 4;
                        _unused = values[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Custom entry. It builds a form with one field per position (one group) or per column
     * (several groups), plus the special value, and adds the entered combination to the saved
     * list.
     */
    public static class ResumableSub_CombPersonalizada extends BA.ResumableSub {
        int limit10;
        int limit24;
        int limit34;
        int limit5;
        int step10;
        int step24;
        int step34;
        int step5;
        int _i = 0;
        Map _data = null;
        int _result = 0;
        String _comb = "";
        String _n = "";
        Object _unused = null;
        b4xmainpage parent;

        public ResumableSub_CombPersonalizada(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA _ba, Object[] values) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        parent.prefsDialog._reset();
                        parent.prefsDialog.setTheme(parent.prefsDialog._theme_light);
                        parent.prefsDialog.setTitle(starter._localizator._localize("Personalizado"));
                        continue;
                    case 1:
                        state = 14;
                        // One group asks for QM positions; several groups ask for one number per
                        // column.
                        if (parent.currentModel.GruposN == 1) {
                            state = 3;
                            continue;
                        }
                        state = 9;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        step5 = 1;
                        limit5 = parent.currentModel.QM;
                        _i = 1;
                        state = 43;
                        continue;
                    case 6:
                        {
                            state = 44;
                            String key = "n" + Common.SmartStringFormatter("1.0", _i);
                            // Position i has a minimum of NumP+i-1. With NumP=1, position 3 cannot
                            // go below 3. The maximum is the last number, NumP+NT-1, and the step is 1.
                            parent.prefsDialog.addItem(key,
                                    starter._localizator._localizeparams("Casa {1}", Common.ArrayToList(new Object[]{_i})),
                                    parent.currentModel.NumP + _i - 1, parent.currentModel.NumP + parent.currentModel.NT - 1, 1.0);
                            parent.prefsDialog._getprefitem(key).Required = true;
                            continue;
                        }
                    case 7:
                        state = 14;
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 13;
                        step10 = 1;
                        limit10 = parent.currentModel.GruposN;
                        _i = 1;
                        state = 45;
                        continue;
                    case 12:
                        state = 46;
                        // Every column shares the same range NumP..NumP+NT-1. Repeats across columns are
                        // not checked on this path.
                        parent.prefsDialog.addItem("n" + Common.SmartStringFormatter("1.0", _i), "Coluna " + Common.SmartStringFormatter("1.0", _i), parent.currentModel.NumP, parent.currentModel.NumP + parent.currentModel.NT - 1, 1.0);
                        parent.prefsDialog._getprefitem("n" + Common.SmartStringFormatter("1.0", _i)).Required = true;
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 17;
                        if (parent.currentModel.Especial) {
                            state = 16;
                        }
                        continue;
                    case 16:
                        state = 17;
                        // The special value ranges from 1 to QtdEspecial.
                        parent.prefsDialog.addItem("especial", starter._localizator._localize("Especial"), 1.0, parent.currentModel.QtdEspecial, 1.0);
                        parent.prefsDialog._getprefitem("especial").Required = true;
                        continue;
                    case 17:
                        state = 18;
                        _data = new Map();
                        _data = Common.createMap(new Object[0]);
                        // Waits for the form; state 47 stores the response.
                        Common.WaitFor("complete", _ba, this, parent.prefsDialog._showdialog(_data, "Ok", starter._localizator._localize("Cancelar")));
                        state = 47;
                        break;
                    case 18:
                        state = 42;
                        if (_result == parent.xui.DialogResponse_Positive) {
                            state = 20;
                        }
                        continue;
                    case 20:
                        state = 21;
                        _comb = "";
                        continue;
                    case 21:
                        state = 38;
                        if (parent.currentModel.GruposN == 1) {
                            state = 23;
                            continue;
                        }
                        state = 33;
                        continue;
                    case 23:
                        state = 24;
                        continue;
                    case 24:
                        state = 31;
                        step24 = 1;
                        limit24 = parent.currentModel.QM;
                        _i = 1;
                        state = 48;
                        continue;
                    case 26:
                        state = 27;
                        // Each number gets a trailing "-" before joining, and the repeat check
                        // below searches the joined text for it.
                        _n = Common.NumberFormat(BA.ObjectToNumber(_data.Get("n" + Common.SmartStringFormatter("1.0", _i))), parent.digitFormat, 0) + "-";
                        continue;
                    case 27:
                        state = 30;
                        if (_comb.contains(_n)) {
                            state = 29;
                        }
                        continue;
                    case 29:
                        // Número repetido: avisa e encerra sem inserir a combinação
                        state = 30;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(starter._localizator._localize("Não adicionado: não pode haver números repetidos.")), false);
                        break;
                    case 30:
                        state = 49;
                        _comb = _comb + _n;
                        continue;
                    case 31:
                        state = 38;
                        // After all positions are joined with "-", the string is passed to
                        // loterias._formatcomb with "-" as the separator.
                        _comb = loterias._formatcomb(_ba, _comb, "-");
                        continue;
                    case 33:
                        state = 34;
                        continue;
                    case 34:
                        state = 37;
                        step34 = 1;
                        limit34 = parent.currentModel.GruposN;
                        _i = 1;
                        state = 50;
                        continue;
                    case 36:
                        state = 51;
                        // Columns are joined with "|", and state 37 cuts the trailing one.
                        // Example: 3, 0 and 7 give "3|0|7".
                        _n = Common.NumberFormat(BA.ObjectToNumber(_data.Get("n" + Common.SmartStringFormatter("1.0", _i))), parent.digitFormat, 0);
                        _comb = _comb + _n + "|";
                        continue;
                    case 37:
                        state = 38;
                        _comb = _comb.substring(0, _comb.length() - 1);
                        continue;
                    case 38:
                        state = 41;
                        // Same visibility step as normal generation, waiting in state 52.
                        if (Common.Not(BA.ObjectToBoolean(parent.combsPage._prefixfilter.Get(b4xpages._mainpage(_ba).currentModel.Pref)))) {
                            state = 40;
                        }
                        continue;
                    case 40:
                        {
                            state = 41;
                            parent.combsPage._prefixfilter.Put(b4xpages._mainpage(_ba).currentModel.Pref, true);
                            Common.WaitFor("complete", _ba, this, parent.combsPage._exibircombsmap(false));
                            state = 52;
                            break;
                        }
                    case 41:
                        // The combinations page is created on first show (its saved list is loaded
                        // then): it must exist before a row goes in and the list is saved.
                        b4xpages._showpage(_ba, "CombsPage");
                        // Its first display inserts every saved row after a pause; the new row waits
                        // for it, or it would show twice.
                        if (parent.combsPage._loading) {
                            Common.Sleep(_ba, this, 0);
                            break;
                        }
                        state = 42;
                        // The special field is absent for models without specials, so "" is
                        // passed.
                        parent.combsPage._addcombination(_comb, BA.ObjectToString(_data.GetDefault("especial", "")), parent.combsPage._metodo_personalizado);
                        // The list is saved right after the row is added.
                        parent.combsPage._savelist();
                        Common.ToastMessageShow(BA.ObjectToCharSequence(starter._localizator._localize("Combinação inserida")), false);
                        starter.analytics.SendEvent("geroucombs", Common.createMap(new Object[]{"modo", "personalizado", "pref", parent.currentModel.Pref}));
                        continue;
                    case 42:
                        state = -1;
                        continue;
                    case 43:
                        state = 7;
                        if (step5 > 0 && _i <= limit5 || step5 < 0 && _i >= limit5) {
                            state = 6;
                        }
                        continue;
                    case 44:
                        state = 43;
                        _i = _i + 0 + step5;
                        continue;
                    case 45:
                        state = 13;
                        if (step10 > 0 && _i <= limit10 || step10 < 0 && _i >= limit10) {
                            state = 12;
                        }
                        continue;
                    case 46:
                        state = 45;
                        _i = _i + 0 + step10;
                        continue;
                    case 47:
                        state = 18;
                        _result = (Integer) values[0];
                        continue;
                    case 48:
                        state = 31;
                        if (step24 > 0 && _i <= limit24 || step24 < 0 && _i >= limit24) {
                            state = 26;
                        }
                        continue;
                    case 49:
                        state = 48;
                        _i = _i + 0 + step24;
                        continue;
                    case 50:
                        state = 37;
                        if (step34 > 0 && _i <= limit34 || step34 < 0 && _i >= limit34) {
                            state = 36;
                        }
                        continue;
                    case 51:
                        state = 50;
                        _i = _i + 0 + step34;
                        continue;
                    case 52:
                        state = 41;
                        _unused = values[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }


    // Lets the user pick one of the special numbers (or a random one) and shows it in the result label.
    public static class ResumableSub_BotaoEspecial_Click extends BA.ResumableSub {
        public ResumableSub_BotaoEspecial_Click(b4xmainpage parent) {
            this.parent = parent;
        }
        b4xmainpage parent;
        b4xlisttemplate _options = null;
        int _i = 0;
        int _result = 0;
        int limit6;
        int step6;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // Dialog title, then a list template styled by geral.
                        parent.dialog.title = parent._starter._localizator._localize("Qual especial?");
                        _options = new b4xlisttemplate();
                        _options._initialize(ba);
                        parent._geral._styllisttemplate(ba,_options);
                        // Index 0 is the random entry; the numbers 01..QtdEspecial follow in two
                        // digits.
                        _options.items.Add((Object)(parent._starter._localizator._localize("Aleatório")));
                        if (true) break;

                    case 1:
                        // for i = 1 to QtdEspecial
                        this.state = 4;
                        step6 = 1;
                        limit6 = parent.currentModel.QtdEspecial;
                        _i = (int) (1) ;
                        this.state = 15;
                        if (true) break;

                    case 3:
                        this.state = 16;
                        _options.items.Add((Object)(parent.__c.NumberFormat(_i,(int) (2),(int) (0))));
                        if (true) break;

                    case 4:
                        this.state = 5;
                        // Shows the template with Ok and Cancelar; state 17 stores the response.
                        parent.__c.WaitFor("complete", ba, this, parent.dialog.showTemplate(_options,"Ok!","","Cancelar"));
                        this.state = 17;
                        return;
                    case 17:
                        // resumed with the dialog result
                        this.state = 5;
                        _result = (Integer) result[0];
                        if (true) break;

                    case 5:
                        this.state = -1;
                        // A cancelled dialog or an empty selection ends here and leaves the label
                        // as it was.
                        if (_result==parent.xui.DialogResponse_Positive && (_options.selected).equals("") == false) { 
                            this.state = 7;
                        };
                        if (true) break;

                    case 7:
                        this.state = 8;
                        if (true) break;

                    case 8:
                        this.state = 13;
                        if ((_options.selected).equals(parent._starter._localizator._localize("Aleatório"))) { 
                            this.state = 10;
                        };
                        if (true) break;

                    case 10:
                        // random pick among the numbered entries (index 0 is the "random" entry)
                        this.state = 13;
                        // Rnd(1, size) excludes size, so it picks among 1..QtdEspecial. Example:
                        // QtdEspecial 6 gives 7 items and a pick from 01..06.
                        _options.selected = parent.__c.NumberFormat(parent.__c.Rnd((int) (1),_options.items.getSize()),(int) (2),(int) (0));
                        if (true) break;

                    case 13:
                        this.state = 14;
                        if (true) break;

                    case 14:
                        this.state = -1;
                        // The button shows the choice; CombProcessar passes this text to the
                        // generator.
                        parent.specialButton.setText(BA.ObjectToCharSequence(_options.selected));
                        if (true) break;

                    case 15:
                        this.state = 4;
                        if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 3;
                        if (true) break;

                    case 16:
                        this.state = 15;
                        _i = ((int)(0 + _i + step6));
                        if (true) break;
                    default:
                        break;
                    }
            }
        }
    }

    // Shows the new-model dialog, validates the input and adds the created model to the list.
    public static class ResumableSub_bNovoModelo_Click extends BA.ResumableSub {
        public ResumableSub_bNovoModelo_Click(b4xmainpage parent) {
            this.parent = parent;
        }
        b4xmainpage parent;
        /**
         * Maps each built-in model's name to its ConferirPref, for turning the chosen check source
         * into a key suffix.
         */
        Map _confpref = null;
        List _prefixos = null;
        _modelo _m = null;
        Map _data = null;
        int _result = 0;
        String _pref = "";
        _modelo _msel = null;
        int _index = 0;
        BA.IterableList group6;
        int index6;
        int groupLen6;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _confpref = new Map();
                        _confpref.Initialize();
                        _prefixos = new List();
                        _prefixos.Initialize();
                        // The upper-cased translated "Não" is the sentinel for "no check". State
                        // 23 compares against the same expression, so the two must stay
                        // identical.
                        _prefixos.Add((Object)(parent._starter._localizator._localize("Não").toUpperCase()));
                        if (true) break;

                    case 1:
                        // for each model of the main page: collect the prefixes of the built-in ones
                        this.state = 8;
                        // Only built-in models are offered as check sources.
                        group6 = parent._b4xpages._mainpage(ba).modelList;
                        index6 = 0;
                        groupLen6 = group6.getSize();
                        this.state = 31;
                        if (true) break;

                    case 3:
                        this.state = 4;
                        if (true) break;

                    case 4:
                        this.state = 7;
                        if (parent.__c.Not(_m.User)) { 
                            this.state = 6;
                        };
                        if (true) break;

                    case 6:
                        this.state = 7;
                        _confpref.Put((Object)(_m.Pref),(Object)(_m.ConferirPref));
                        _prefixos.Add((Object)(_m.Pref));
                        if (true) break;

                    case 7:
                        this.state = 32;
                        if (true) break;

                    case 8:
                        this.state = 9;
                        parent.prefsDialog._reset();
                        parent.prefsDialog._loadjson(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"novomodelo.json"));
                        parent._geral._translateprefitems(ba,parent.prefsDialog);
                        // The "conferir" field offers the sentinel first, then the built-in names.
                        parent.prefsDialog.setOptions("conferir",_prefixos);
                        _data = new Map();
                        _data = parent.__c.createMap(new Object[0]);
                        // Random default colour, each channel 0..254.
                        _data.Put((Object)("Cor"),(Object)(parent.__c.Colors.RGB(parent.__c.Rnd((int) (0),(int) (255)),parent.__c.Rnd((int) (0),(int) (255)),parent.__c.Rnd((int) (0),(int) (255)))));
                        parent.__c.WaitFor("complete", ba, this, parent.prefsDialog._showdialog(_data,"Ok",parent._starter._localizator._localize("Cancelar")));
                        this.state = 33;
                        return;
                    case 33:
                        // resumed with the dialog result
                        this.state = 9;
                        _result = (Integer) result[0];
                        if (true) break;

                    case 9:
                        this.state = 30;
                        if (_result==parent.xui.DialogResponse_Positive) { 
                            this.state = 11;
                        };
                        if (true) break;

                    case 11:
                        this.state = 12;
                        if (true) break;

                    case 12:
                        this.state = 29;
                        // QM must be below NT * groups and at least the group count. Example: with
                        // NT 60 and 1 group, QM 60 and QM 0 are both rejected.
                        if (((double)(BA.ObjectToNumber(_data.Get((Object)("QM")))) >= (double)(BA.ObjectToNumber(_data.Get((Object)("NT"))))*(double)(BA.ObjectToNumber(_data.Get((Object)("grupos")))) || (double)(BA.ObjectToNumber(_data.Get((Object)("QM")))) < (double)(BA.ObjectToNumber(_data.Get((Object)("grupos")))))) { 
                            this.state = 14;
                        }else {
                            this.state = 16;
                        }if (true) break;

                    case 14:
                        this.state = 29;
                        parent.__c.ToastMessageShow(BA.ObjectToCharSequence(("O campo 'Qtd que marca' deve:"+parent.__c.SmartStringFormatter("","\n")+"- ser inferior a multiplicação entre 'Total de números' e 'Grupos';"+parent.__c.SmartStringFormatter("","\n")+"- maior ou igual do que o campo 'Grupos'.")),parent.__c.True);
                        if (true) break;

                    case 16:
                        this.state = 17;
                        _pref = BA.ObjectToString(_data.GetDefault((Object)("pref"),(Object)("")));
                        if (true) break;

                    case 17:
                        this.state = 22;
                        if (_pref.trim().equals("")) { 
                            this.state = 19;
                        };
                        if (true) break;

                    case 19:
                        // default prefix when none was given
                        this.state = 22;
                        // Default name "M" plus one more than the list size, e.g. "M12" with 11
                        // models.
                        _pref = "M"+BA.NumberToString((parent.modelList.getSize()+1));
                        if (true) break;

                    case 22:
                        this.state = 23;
                        if (true) break;

                    case 23:
                        this.state = 28;
                        if ((_data.Get((Object)("conferir"))).equals((Object)(parent._starter._localizator._localize("Não").toUpperCase()))==false) { 
                            this.state = 25;
                        };
                        if (true) break;

                    case 25:
                        this.state = 28;
                        // A chosen name is swapped for that model's ConferirPref; the sentinel
                        // passes through unchanged.
                        _data.Put((Object)("conferir"),(Object)(_confpref.GetDefault(_data.Get((Object)("conferir")),(Object)(""))));
                        if (true) break;

                    case 28:
                        this.state = 29;
                        // The final True marks the model as user-created. Because of that, state
                        // 4 will leave it out of future prefix lists.
                        _msel = parent.createModel(_pref,(int) (BA.ObjectToNumber(_data.Get((Object)("NT")))),(int) (BA.ObjectToNumber(_data.Get((Object)("QM")))),(int) (BA.ObjectToNumber(_data.Get((Object)("grupos")))),(int) (BA.ObjectToNumber(_data.Get((Object)("pnum")))),BA.ObjectToString(_data.Get((Object)("conferir"))),(int) (BA.ObjectToNumber(_data.Get((Object)("Cor")))),BA.ObjectToBoolean(_data.Get((Object)("especial"))),(int) (BA.ObjectToNumber(_data.Get((Object)("qtdespecial")))),parent.__c.True);
                        // The list, its view and the prefix filter are rebuilt from the saved models
                        // below, in the order of the start, so view positions, list indexes and the
                        // delete marks' tags line up.
                        parent.modelList.Add((Object)(_msel));
                        parent.salvarModelos();
                        parent._loadmodels();
                        // The sort keeps the saved order among equal names, so the last match is the new model.
                        for (int i = 0; i < parent.modelList.getSize(); i++)
                            if (((_modelo) parent.modelList.Get(i)).Pref.equals(_msel.Pref)) _index = i;
                        // Selects the new model as if its row had been clicked, then
                        // scrolls to that row.
                        parent._modelojogo_itemclick(_index, parent._modelojogo._getvalue(_index));
                        parent._modelojogo._jumptoitem(_index);
                        if (true) break;

                    case 29:
                        this.state = 30;
                        if (true) break;

                    case 30:
                        this.state = -1;
                        if (true) break;
                    case 31:
                        this.state = 8;
                        if (index6 < groupLen6) {
                            this.state = 3;
                            _m = (_modelo)(group6.Get(index6));}
                        if (true) break;
                    case 32:
                        this.state = 31;
                        index6++;
                        if (true) break;
                    default:
                        break;
                    }
            }
        }
    }

    /**
     * Builds the page: drawer, layouts, side menu, dialogs, images and the first switch and slider
     * values, then starts the upgrade and waits for the splash. After the splash it loads the
     * models, ads and results, restores the last model and registers the combinations page.
     */
    public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
        public ResumableSub_B4XPage_Created(com.prirara.numerossorte.b4xmainpage parent,B4XViewWrapper _root) {
            this.parent = parent;
            this._root1 = _root;
        }
        com.prirara.numerossorte.b4xmainpage parent;
        B4XViewWrapper _root1;
        anywheresoftware.b4a.objects.ScrollViewWrapper _scrollviewside = null;
        CanvasWrapper.BitmapWrapper _bmp = null;
        boolean _unused = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    
            while (true) {
                switch (state) {
                    case -1:
        return;

        case 0:
            this.state = 1;
            parent.root = _root1;
            // Drawer with a 275 dip side panel; the "MainPage" layout loads into its centre.
            parent.drawer._initialize(ba,parent,"Drawer",parent.root,parent.__c.DipToCurrent((int) (275)));
            parent.drawer._getCenterPanel().LoadLayout("MainPage",ba);
            parent._scrollview1.getPanel().LoadLayout("painelMainPage",ba);
            // The scroll content starts as tall as _panelmp; adjustFinalPosition resizes it later.
            parent._scrollview1.getPanel().setHeight(parent._panelmp.getHeight());
            // Scrollable content of the side drawer
            _scrollviewside = new anywheresoftware.b4a.objects.ScrollViewWrapper();
            _scrollviewside.Initialize(ba,parent.__c.DipToCurrent((int) (500)));
            _scrollviewside.setHeight(parent.drawer._getLeftPanel().getHeight());
            _scrollviewside.getPanel().setWidth(parent.drawer._getLeftPanel().getWidth());
            _scrollviewside.getPanel().LoadLayout("Left",ba);
            // The side content ends 10 dip below the last menu item.
            _scrollviewside.getPanel().setHeight((int) (parent.__c.DipToCurrent((int) (10))+parent._pditem7.getTop()+parent._pditem7.getHeight()));
            parent.drawer._getLeftPanel().setColor(parent.__c.Colors.RGB((int) (211),(int) (211),(int) (211)));
            parent.drawer._getLeftPanel().AddView((android.view.View)(_scrollviewside.getObject()),(int) (0),(int) (0),parent.drawer._getLeftPanel().getWidth(),parent.drawer._getLeftPanel().getHeight());
            parent.dialog._initialize(ba,parent.root);
            parent._geral._setdialogcolors(ba,parent.dialog);
            parent.panelExtra.Initialize(ba,"");
            // panelExtra is 250 dip wide and 70% of the screen tall; it holds the model list shown
            // by _lblmodelo_click.
            parent.panelExtra.SetLayout((int) (0),(int) (0),parent.__c.DipToCurrent((int) (250)),parent.__c.PerYToCurrent((float) (70),ba));
            parent.panelExtra.LoadLayout("TelaModelos",ba);
            // As the combinations page does: the loaded layouts' texts in the chosen language, before the
            // code below sets texts of its own on them.
            parent._starter._localizator._localizelayout((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) parent.root.getObject()));
            parent._starter._localizator._localizelayout(parent.panelExtra);
            // Puts the app name in place of "@APPNAME@" in the drawer's title text.
            parent._lpdnome.setText(BA.ObjectToCharSequence(parent._lpdnome.getText().replace("@APPNAME@",parent.__c.Application.getLabelName())));
            // Rnd's upper bound is exclusive, so this gives 1 to 99. The _numuser value below uses
            // Rnd(0, 101), which gives 0 to 100.
            parent._lpdsorte.setText(BA.ObjectToCharSequence(parent.__c.Rnd((int) (1),(int) (100))));
            // Sets the version label and the first menu item's tag from the stored version.
            parent.checkAppVersion();
            // Started without waiting; it fills modelList, which state 7 reinitializes before
            // _loadmodels.
            parent.retrocompatibilidade();
            parent._imgdlogo.setBitmap(parent.__c.LoadBitmapResize(parent.__c.File.getDirAssets(),"logo.png",parent._imgdlogo.getWidth(),parent._imgdlogo.getHeight(),parent.__c.True).getObject());
            parent._imgarf.setBitmap(parent.__c.LoadBitmapResize(parent.__c.File.getDirAssets(),"i_menuarf.png",parent._imgarf.getWidth(),parent._imgarf.getHeight(),parent.__c.True).getObject());
            parent._imgfacebook.setBitmap(parent.__c.LoadBitmapResize(parent.__c.File.getDirAssets(),"i_menufacebook.png",parent._imgfacebook.getWidth(),parent._imgfacebook.getHeight(),parent.__c.True).getObject());
            parent._imgfeedback.setBitmap(parent.__c.LoadBitmapResize(parent.__c.File.getDirAssets(),"i_menuplaystore.jpg",parent._imgfeedback.getWidth(),parent._imgfeedback.getHeight(),parent.__c.True).getObject());
            parent._imgarfloterias.setBitmap(parent.__c.LoadBitmapResize(parent.__c.File.getDirAssets(),"i_logo-loterias.png",parent._imgarfloterias.getWidth(),parent._imgarfloterias.getHeight(),parent.__c.True).getObject());
            // Both maps must exist before any grid is built or any cell tapped.
            parent._comuns.Initialize();
            parent._fixos.Initialize();
            _bmp = new CanvasWrapper.BitmapWrapper();
            _bmp = parent.__c.LoadBitmap(parent.__c.File.getDirAssets(),"logo2.png");
            parent._imglogo.setBitmap(_bmp.getObject());
            // Keep the logo's aspect ratio and center it horizontally
            parent._imglogo.setWidth((int) ((_bmp.getWidth()/(double)_bmp.getHeight())*parent._imglogo.getHeight()));
            parent._imglogo.setLeft((int) (-parent._imglogo.getWidth()/(double)2+parent.__c.PerXToCurrent((float) (50),ba)));
            // Preferences dialog at 80% of the screen width and 70% of its height.
            parent.prefsDialog._initialize(ba,parent.root,parent.__c.Application.getLabelName(),parent.__c.PerXToCurrent((float) (80),ba),parent.__c.PerYToCurrent((float) (70),ba));
            parent._swnums._setvalue(parent.__c.True);
            // The handler is called directly so the label and the status match the switch.
            parent._swnums_valuechanged(parent.__c.True);
            parent._numuser._setvalue(parent.__c.Rnd((int) (0),(int) (101)));
            parent._numuser_valuechanged(parent._numuser._getvalue());
            parent._pmqtd._setnumericrange(1,100,1);
            // Each earlier step must finish before this wait: the models and ads set up after it
            // rely on the drawer, dialogs, maps and switches built above. Execution resumes in
            // state 7 once splashScreen raises "complete".
            parent.__c.WaitFor("complete", ba, this, parent.splashScreen());
            this.state = 7;
            return;

        case 1:
            this.state = 6;
            // The last side menu item is shown only for Portuguese
            if (parent._starter._instance._getlanguage().equals("pt") == false) {
            this.state = 3;
            }
            if (true) break;

        case 3:
            this.state = 6;
            parent._pditem7.setVisible(parent.__c.False);
            if (true) break;

        case 6:
            this.state = -1;
            if (true) break;

        case 7:
            this.state = 1;
            // The boolean that splashScreen completes with is read here but never used.
            _unused = (Boolean) result[0];
            // The event prefix "BotaoEspecial" routes taps to _botaoespecial_click; from here on,
            // grids get a special button.
            parent.specialButton.Initialize(ba,"BotaoEspecial");
            parent.specialButton.setText(BA.ObjectToCharSequence(""));
            // Reinitialized so the upgrade's entries do not mix with the reloaded models.
            parent.modelList.Initialize();
            parent._loadmodels();
            parent._geral._scalefontsinpanel(ba,(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.drawer._getCenterPanel().getObject())));
            parent._geral._scalefontsinpanel(ba,(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.drawer._getLeftPanel().getObject())));
            // Registers both panels with the starter's ad handling.
            parent._starter._instance._addadpanel(parent.panelExtra);
            parent._starter._instance._addadpanel((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.root.getObject())));
            parent.initAds();
            parent.loadInterstitialAd();
            // Not awaited: the refresh redraws the result itself when it finishes.
            parent.processoAtualizarLoterias();
            // Selects the stored or a random model, which builds the grid.
            parent.ultimoModelo();
            // Registered once the main page is ready; _bvercombs_click and the generation flows
            // show it by this name.
            parent._b4xpages._addpage(ba,"CombsPage",parent.combsPage);
            if (true) break;

                }
            }
        }
    }
/**
 * Stacks the blocks of the scroll content: _panelmp below the result label when it shows (else at
 * the top), the large ad 10 dip lower, the final panel 20 dip below that, and the content height
 * 20 dip past it. The scroll position is restored after one frame.
 */
public static class ResumableSub_AjustePosicaoFinal extends BA.ResumableSub {
public ResumableSub_AjustePosicaoFinal(com.prirara.numerossorte.b4xmainpage parent) {
this.parent = parent;
}
com.prirara.numerossorte.b4xmainpage parent;
int _pos = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Remember the scroll position so it can be restored after the relayout
_pos = parent._scrollview1.getScrollPosition();
if (true) break;

case 1:
this.state = 6;
if (parent._lblures.getVisible()) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._panelmp.setTop((int) (parent._lblures.getHeight()+parent._lblures.getTop()));
 if (true) break;

case 5:
this.state = 6;
parent._panelmp.setTop((int) (0));
 if (true) break;

case 6:
this.state = -1;
parent._pnllargeads.setTop((int) (parent._panelmp.getTop()+parent._panelmp.getHeight()+parent.__c.DipToCurrent((int) (10))));
parent._panelmpfinal.setTop((int) (parent._pnllargeads.getTop()+parent._pnllargeads.getHeight()+parent.__c.DipToCurrent((int) (20))));
parent._scrollview1.getPanel().setHeight((int) (parent._panelmpfinal.getTop()+parent._panelmpfinal.getHeight()+parent.__c.DipToCurrent((int) (20))));
// Sleep(0) lets the new heights apply before the old position is restored.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 7;
return;
case 7:
this.state = -1;
parent._scrollview1.setScrollPosition(_pos);
 if (true) break;

            }
        }
    }
}
/**
 * Decides whether the page may close and completes with the answer. A pending close in main
 * toggles the drawer, an open drawer is closed, and an open dialog or preferences form blocks the
 * close; each of these completes with False.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(com.prirara.numerossorte.b4xmainpage parent) {
this.parent = parent;
}
com.prirara.numerossorte.b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Example: while main waits for a close, the drawer opens if shut and shuts if open, and the close
// is refused.
if (parent._main._iswaitingclose) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.drawer._setleftopen(parent.__c.Not(parent.drawer._isopen()));
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

case 4:
this.state = 7;
// Closing the drawer if open
if (parent.drawer._isopen()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.drawer._setleftopen(parent.__c.False);
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

case 7:
this.state = 8;
// An open dialog is cancelled and the close is refused; else the flow goes on to the preferences check.
if (parent.dialog._close(parent.__c.DialogResponse.CANCEL)) {
this.state = 10;
}if (true) break;

case 8:
this.state = 13;
// An open preferences form also refuses the close through state 10.
if (parent.prefsDialog._isshowing()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

case 13:
this.state = -1;
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

            }
        }
    }
}

    public void _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        new ResumableSub_B4XPage_Created(this, _root1).resume(ba, null);
    }

    /**
     * Callers wait for the boolean result: True only when nothing (drawer, preferences dialog) is
     * open.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public void _botaoespecial_click() throws Exception {
        new ResumableSub_BotaoEspecial_Click(this).resume(ba, null);
    }

    public void _bnovomodelo_click() throws Exception {
        new ResumableSub_bNovoModelo_Click(this).resume(ba, null);
    }

    public void adjustFinalPosition() throws Exception {
        new ResumableSub_AjustePosicaoFinal(this).resume(ba, null);
    }

    /**
     * A grid cell's tag is "group,number". Each tap moves it one step: normal -> selected
     * (_comuns, style 2) -> fixed (_fixos, style 5) -> normal (style 1).
     */
    public String _botao_click() throws Exception {
        B4XViewWrapper cell = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba));
        String key = BA.ObjectToString(cell.getTag());
        // A selected cell becomes fixed, and a fixed cell goes back to normal.
        if (_comuns.getObject().containsKey(key)) {
            _comuns.getObject().remove(key);
            _fixos.Put(key, true);
            _applystyle(cell, 5);
        } else if (_fixos.getObject().containsKey(key)) {
            _fixos.getObject().remove(key);
            _applystyle(cell, 1);
        } else {
            _comuns.Put(key, true);
            _applystyle(cell, 2);
        }
        _updatestatus();
        return "";
    }

    // Normal generation runs only while _updatestatus has marked the selection valid (tag True).
    public String _bprocessar_click() throws Exception {
        if (BA.ObjectToBoolean(_bprocessar.getTag())) {
            adOrRun(1);
        }
        return "";
    }

    public String _bpersonalizada_click() throws Exception {
        adOrRun(0);
        return "";
    }

    public String _bsupersticioso_click() throws Exception {
        adOrRun(2);
        return "";
    }

    /**
     * As b4xcombspage._bconferir_click: every geral._adinterval-th click shows the interstitial,
     * and its closing (_interad_adclosed) runs the action; otherwise the action runs now. If no ad
     * is ready, the counter stays, a new ad is requested and the next click tries again.
     */
    private void adOrRun(int trigger) throws Exception {
        // Stored first, because the action may only run later from _interad_adclosed.
        _adtrigger = trigger;
        // Example: with _adinterval 3 and clickcount 3 the ad shows, and the count moves on only
        // when the ad closes.
        if (geral._clickcount % geral._adinterval == 0) {
            if (_interstitialad.getReady()) {
                _interstitialad.Show(ba);
            } else {
                Common.ToastMessageShow(BA.ObjectToCharSequence(starter._localizator._localize(
                        "N\u00e3o foi poss\u00edvel encontrar um an\u00fancio")), false);
                loadInterstitialAd();
            }
        } else {
            // Counted and run at once.
            geral._clickcount++;
            runAdTrigger();
        }
    }

    /**
     * One row of the model list: the name in the model colour, the numbers of the game, and the
     * delete label, shown only for a user model and tagged with the row index.
     */
    public B4XViewWrapper createModelItem(_modelo m) throws Exception {
        PanelWrapper p = new PanelWrapper();
        p.Initialize(ba, "");
        // Row 60 dip tall and as wide as the list.
        p.SetLayout(0, 0, _modelojogo._asview().getWidth(), Common.DipToCurrent(60));
        // Loading the layout rebinds _itemcllbl1.._itemcllbl3 to this row's views, which the lines
        // below fill in.
        p.LoadLayout("modelItem", ba);
        _itemcllbl1.setText(BA.ObjectToCharSequence(m.Pref));
        _itemcllbl1.setTextColor(m.Cor);
        _itemcllbl2.setText(BA.ObjectToCharSequence(starter._localizator._localizeparams("{1} n\u00fameros, marca {2}, {3} grupo(s)",
                Common.ArrayToList(new Object[]{m.NT, m.QM, m.GruposN}))));
        ConcreteViewWrapper del = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _itemcllbl3.getObject());
        // Delete label kept at the row's right edge.
        del.setLeft(p.getWidth() - del.getWidth());
        del.setVisible(m.User);
        // The list size before this row is added equals the row's index.
        del.setTag(_modelojogo._getsize());
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
    }

    /**
     * As b4xcombspage does for its "LargeAd": the ad is added to _pnllargeads and loaded;
     * _largead_receivead then sizes the panel to the ad. A failure is logged and the page works on.
     */
    public void initAds() throws Exception {
        try {
            if (Common.Not(_adbanner.IsInitialized())) {
                // The "LargeAd" prefix routes events to _largead_receivead; the size comes from
                // geral's inline adaptive banner size.
                _adbanner.Initialize2(ba, "LargeAd", "YOUR_LARGE_AD_UNIT_ID", geral._getinlineadaptivebannersize(ba).Native);
                _pnllargeads.AddView(_adbanner.getObject(), 0, 0, _pnllargeads.getWidth(), _pnllargeads.getHeight());
            }
            // Runs on every call, so calling initAds again requests a fresh ad.
            _adbanner.LoadAd();
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("3162708", BA.ObjectToString(Common.LastException(ba)), 0);
        }
    }

    /**
     * Creates the interstitial once with the event prefix "InterAd", and requests an ad only when
     * none is ready, so repeated calls do not stack loads.
     */
    public void loadInterstitialAd() throws Exception {
        if (Common.Not(_interstitialad.IsInitialized())) {
            _interstitialad.Initialize(ba, "InterAd", "YOUR_INTERSTITIAL_AD_UNIT_ID");
        }
        if (Common.Not(_interstitialad.getReady())) {
            _interstitialad.LoadAd(ba);
        }
    }
}
