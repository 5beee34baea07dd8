package com.prirara.numerossorte;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import b4a.example3.customlistview;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static class _modelo {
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
            return BA.TypeToString(this, false);
        }
    }

    public Common __c = null;

    public int borderColor,groupCount,colorPanel,colorMarked;

    public int digitFormat,colorError,colorDisabled,colorAlternate;

    public customlistview _modelojogo = null;

    public PanelWrapper _panelmp,_pnumeros;

    public b4xswitch _swnums = null;

    public List modelList = null;

    public b4xmainpage._modelo currentModel = null;

    public LabelWrapper buttonLabel,resultLabel;

    public Map blockedNumbers,excludedMap;

    public b4xdrawer drawer = null;

    public B4XSerializator serializer = null;

    public b4xcombspage combsPage = null;

    public geral geralModule = null;

    public starter starterModule = null;

    public b4xpages pages = null;

    public String _btnur_click() throws Exception{
        LabelWrapper btn = new LabelWrapper();
        btn = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba));
        // The button's tag holds the step: -1 or 1
        switch (BA.switchObjectToInt((int) BA.ObjectToNumber(btn.getTag()),-1,1)) {
            // switchObjectToInt returns the position of the matching value, so case 0 is a tag of
            // -1 and case 1 is a tag of 1; a tag of -1 raises groupCount and 1 lowers it, never
            // below zero.
            case 0: {
                this.groupCount++;
                break;
            }
            case 1: {
                this.groupCount--;
                if (this.groupCount < 0)
                    this.groupCount = 0;
                break;
            }
        }
        // The last result is reloaded so the display follows the new groupCount.
        _loadlastresult();
        return "";
    }

    public String _bvercombs_click() throws Exception{
        this.drawer._setleftopen(false);
        b4xpages._showpage(ba,"CombsPage");
        return "";
    }

    public String _loadmodels() throws Exception{
        // Both collections are emptied first, so a failed read or an empty asset file leaves no
        // entries from the previous load.
        this.modelList.Clear();
        this.combsPage.prefixFilter.Clear();
        try {
            if (Common.File.Exists(Common.File.getDirInternal(),"modelos.arf")) {
                // This replaces the cleared list with the deserialized one, so the earlier Clear
                // only matters when the file is missing or unreadable.
                this.modelList = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) this.serializer.ConvertBytesToObject(Common.File.ReadBytes(Common.File.getDirInternal(),"modelos.arf")));
            };
        } catch (Exception e) {
            // A file that cannot be deserialized is deleted and the list emptied, so the next load
            // does not fail on the same bytes and only the asset rows are loaded.
            ba.setLastException(e); {
                Common.File.Delete(Common.File.getDirInternal(),"modelos.arf");
                this.modelList.Clear();
                Common.LogImpl("3538953",BA.ObjectToString(Common.LastException(ba)),0);
            }
        }
        // maxID starts at the stored suggestion id and is only raised, never lowered, by rows
        // newer than it.
        int maxID = (int) BA.ObjectToNumber(starter._settings._getdefault("modelosugestao",0));
        boolean especialExiste = false;
        List linhas = new List();
        linhas = new StringUtils().LoadCSV(Common.File.getDirAssets(),"modelos.inf",BA.ObjectToChar(","));
        final int linhasLen = linhas.getSize();
        for (int i = 0; i < linhasLen; i++) {
            String[] linha = (String[]) linhas.Get(i);
            // Rows with id 0 always load; the others only when newer than the stored suggestion id
            if ( ! linha[(int) (0)].equals(BA.NumberToString(0)) && ! (Double.parseDouble(linha[(int) (0)]) > BA.ObjectToNumber(starter._settings._getdefault("modelosugestao",0)))) {
            }
            else {
                _modelo md = null;
                if (linha[(int) (0)].equals(BA.NumberToString(0))) {
                    // Rows with id 0 are built with the last createModel argument false; newer
                    // suggestion rows get true.
                    especialExiste = false;
                }
                else {
                    // Example: a stored id of 3 and rows 4 and 6 give maxID 6, so only rows above
                    // 6 load next time.
                    maxID = (int) Common.Max(maxID,Double.parseDouble(linha[(int) (0)]));
                    especialExiste = true;
                };
                // Column 7 holds the colour as "r,g,b"; fewer than three parts would throw here.
                String[] ccor = (String[]) Common.Regex.Split(",",linha[(int) (7)]);
                // Columns used: 1 and 2 form the label "[c1] c2", 3 to 6 are numeric fields, 9 a
                // text field, 8 a count; the row must have at least ten columns.
                md = this.createModel("[" + Common.SmartStringFormatter("",linha[(int) (1)]) + "] " + Common.SmartStringFormatter("",linha[(int) (2)]),(int) (Double.parseDouble(linha[(int) (3)])),(int) (Double.parseDouble(linha[(int) (4)])),(int) (Double.parseDouble(linha[(int) (5)])),(int) (Double.parseDouble(linha[(int) (6)])),linha[(int) (9)],Common.Colors.RGB((int) (Double.parseDouble(ccor[(int) (0)])),(int) (Double.parseDouble(ccor[(int) (1)])),(int) (Double.parseDouble(ccor[(int) (2)]))),true,(int) (Double.parseDouble(linha[(int) (8)])),especialExiste);
                this.modelList.Add(md);
            }
        }
        // Saving happens only when some row was newer than the stored id, so the new models are
        // kept and the same rows are not added again on the next load.
        if (maxID > BA.ObjectToNumber(starter._settings._getdefault("modelosugestao",0))) {
            starter._settings._put("modelosugestao",maxID);
            _savemodels();
        };
        // Sorting before filling the list view keeps the view and prefixFilter in the same order
        // as modelList.
        this.modelList.SortType("Pref",true);
        this._modelojogo._clear();
        {
            final BA.IterableList group11 = this.modelList;
            final int groupLen11 = group11.getSize()
            ;int index11 = 0;
            ;
            for (; index11 < groupLen11;index11++){
                _modelo m = (_modelo)(_modelo)(group11.Get(index11));
                this._modelojogo._add((B4XViewWrapper) (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_createmodelitem(m)).getObject())),m);
                this.combsPage.prefixFilter.Put(m.Pref,true);
            }
        };
        return "";
    }

    public String _buildnumberbuttons() throws Exception{
        // An uninitialized model gets NT 100 so a grid is still drawn.
        if (Common.Not(currentModel.IsInitialized))
            currentModel.NT = (int) (100);
        this.blockedNumbers.Clear();
        this.excludedMap.Clear();
        this._pnumeros.RemoveAllViews();
        this._swnums._setvalue((boolean) (Common.True));
        _updatestatus();
        // The panel is made square first so the cell size below is taken from its width.
        this._pnumeros.setHeight(this._pnumeros.getWidth());
        int linha = 0,coluna = 0,bottom = 0,ocol;
        if (currentModel.GruposN == 1) {
            // ocol is the count at which a row or column wraps: 10 for one group, otherwise NT, or
            // NT - 1 when numbering starts above 1.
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
        // Cells are a tenth of the shorter side; wb is 1 dip smaller so adjacent borders don't
        // overlap.
        int ww = (int) ( ((this._pnumeros.getHeight() > this._pnumeros.getWidth()) ? (this._pnumeros.getWidth() / (double) 10) : (this._pnumeros.getHeight() / (double) 10)));
        int wb = (int) (ww- Common.DipToCurrent(1));
        // pX centres the grid: for one group, width minus ocol cells, halved; otherwise width
        // minus one cell per group, halved.
        int pX = (int) (currentModel.GruposN == 1 ? (( ((this._pnumeros.getWidth()- ((wb)*(ocol)))/(double)2))) : (( ((this._pnumeros.getWidth()- ((wb)*(currentModel.GruposN)))/(double)2))));
        // With a single group the numbers fill rows; with several groups each group is a column
        boolean orientacao = (currentModel.GruposN >1? Common.False : Common.True);
        // The fitted text size is cached per cell size, so the fit runs only once for each wb.
        int TextSize_B = (int) (BA.ObjectToNumber(starter._settings._getdefault("TextSize_B" + BA.NumberToString(wb),0)));
        if (TextSize_B==0) {
            this.buttonLabel.Initialize(ba,"Botao");
            B4XViewWrapper b = new B4XViewWrapper();
            b = (B4XViewWrapper) (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(this.buttonLabel.getObject())));
            b.setWidth((int) (wb));
            b.setHeight((int) (wb));
            // "100" is fitted as the widest expected label, then reduced by 15% for margin.
            b.setText(BA.ObjectToCharSequence("100"));
            geral._fittextsize(ba,b,(int) (10),(int) (50));
            b.setTextSize((float) (b.getTextSize()* (double)(0.85)));
            starter._settings._put("TextSize_B" + BA.NumberToString(wb),b.getTextSize());
            TextSize_B = (int) (b.getTextSize());
        };
        {
            final int step144 = 1;
            final int limit144 = currentModel.GruposN;
            for (int i1 = (int) (1) ; (step144 > 0 && i1 <= limit144) || (step144 < 0 && i1 >= limit144) ; i1 += step144) {
                // Numbers run from NumP to NumP + NT - 1; for example NumP 1 and NT 60 give 1 to
                // 60.
                for (int i2 = (int) (currentModel.NumP) ; i2 <=(currentModel.NumP + currentModel.NT) -1 ; i2++) {
                    this.buttonLabel.Initialize(ba,"Botao");
                    this.buttonLabel.setText(BA.ObjectToCharSequence(Common.NumberFormat(i2,(int) (digitFormat),(int) (0))));
                    this.buttonLabel.setTextColor(Common.Colors.Black);
                    this.buttonLabel.setGravity(Common.Gravity.CENTER);
                    this.buttonLabel.setTextColor(Common.Colors.Black);
                    // The tag "group,number" lets a click handler know which cell was pressed.
                    this.buttonLabel.setTag((Object)(BA.NumberToString(i1) + "," + BA.NumberToString(i2)));
                    this.buttonLabel.setLeft((int) (pX + ((wb)*( ((coluna*(1.0)))))));
                    this.buttonLabel.setTop((int) (Common.DipToCurrent((int) (5)) + ((wb)*( ((linha*(1.0)))))));
                    this.buttonLabel.setWidth((int) (wb));
                    this.buttonLabel.setHeight((int) (wb));
                    this.buttonLabel.setTextSize((float) (TextSize_B));
                    _applystyle((B4XViewWrapper) (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)((Object)(this.buttonLabel.getObject())))),(int) (1));
                    bottom = (int) (Common.Max(bottom,this.buttonLabel.getTop()+this.buttonLabel.getHeight()));
                    this._pnumeros.AddView((android.view.View)((android.view.View)(this.buttonLabel.getObject())),(int) (this.buttonLabel.getLeft()),(int) (this.buttonLabel.getTop()),(int) (this.buttonLabel.getWidth()),(int) (this.buttonLabel.getHeight()));
                    if (orientacao) {
                        // Wrapping happens when the number is a multiple of ocol; the row or
                        // column index is set to -1 and then raised to 0 on the next line, so the
                        // next cell starts a fresh row or column.
                        if (i2 % ocol == 0 && i2 > 0) {
                            linha++;
                            coluna = -1;
                        };
                        coluna++;
                    } else {
                        if (i2 % ocol == 0 && i2 > 0) {
                            linha = -1;
                            coluna++;
                        };
                        linha++;
                    }
                }
            }
        };
        // Only the last created label is checked, so this shows "00" in place of "100" only when
        // 100 is the final number.
        if ((this.buttonLabel.getText()).equals("100"))
            this.buttonLabel.setText(BA.ObjectToCharSequence("00"));
        if (this.resultLabel.IsInitialized()) {
            if (currentModel.Especial) {
                this.resultLabel.RemoveView();
                this.resultLabel.setText(BA.ObjectToCharSequence(starter._translator._translate("Aleatório")));
                // The result label reuses the cached button text size for the current wb.
                this.resultLabel.setTextSize((float) (BA.ObjectToNumber(starter._settings._getdefault("TextSize_B" + BA.NumberToString(wb),0))));
                this.resultLabel.setGravity(Common.Gravity.CENTER);
                this.resultLabel.setWidth((int) (Common.DipToCurrent((int) (160))));
                this.resultLabel.setHeight((int) (Common.DipToCurrent((int) (40))));
                _applystyle((B4XViewWrapper) (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), this.resultLabel.getObject())),(int) (3));
                // The label is centred on half the screen width, 10 dip below the last cell, and
                // bottom is moved past it so the panel height includes it.
                this._pnumeros.AddView((android.view.View)((android.view.View)(this.resultLabel.getObject())),(int) ((Common.PerXToCurrent((float) (50),ba)-this.resultLabel.getWidth()/(double)2)),(int) (bottom+Common.DipToCurrent((int) (10))),(int) (this.resultLabel.getWidth()),(int) (this.resultLabel.getHeight()));
                bottom = (int) (this.resultLabel.getTop()+this.resultLabel.getHeight());
            }
            else {
                this.resultLabel.setText(BA.ObjectToCharSequence(""));
            }
        };
        // The panel height follows the content plus 10 dip, and the parent panel grows to match.
        this._pnumeros.setHeight((int) (bottom+Common.DipToCurrent((int) (10))));
        this._panelmp.setHeight((int) (this._pnumeros.getHeight()+this._pnumeros.getTop()));
        return "";
    }

    public String _applystyle(B4XViewWrapper v,int typeb) throws Exception{
        // typeb 1 to 5 picks normal, marked, error, disabled or alternate colours; any other value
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
                v.SetColorAndBorder(colorError,Common.DipToCurrent((int) (1)),borderColor,Common.DipToCurrent((int) (360)));
                v.setTextColor(Common.Colors.White);
                break;
            }
            case 3: {
                v.SetColorAndBorder(colorDisabled,Common.DipToCurrent((int) (1)),borderColor,Common.DipToCurrent((int) (360)));
                v.setTextColor(Common.Colors.Black);
                break;
            }
            case 4: {
                v.SetColorAndBorder(colorAlternate,Common.DipToCurrent((int) (1)),borderColor,Common.DipToCurrent((int) (360)));
                v.setTextColor(Common.Colors.White);
                break;
            }
        }
        return "";
    }
}
