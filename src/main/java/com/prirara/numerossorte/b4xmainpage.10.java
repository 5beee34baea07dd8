package com.prirara.numerossorte;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper.XUI xui = null;
    public customlistview _modelojogo = null;
    public List modelList = null;
    public _modelo currentModel = null;
    public LabelWrapper resultLabel = null;
    public b4xdialog dialog = null;
    public preferencesdialog prefsDialog = null;
    public b4xcombspage combsPage = null;
    public geral geralModule = null;
    public starter starterModule = null;
    public b4xpages pages = null;

    /**
     * Holds the settings of one game model. User tells a model created in this page apart from a
     * built-in one.
     */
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

        /**
         * Resets every field to its empty value and marks the instance as initialized.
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
                        parent.dialog.title = parent.starterModule.strings.translate("Qual especial?");
                        _options = new b4xlisttemplate();
                        _options._initialize(ba);
                        parent.geralModule.fillList(ba,_options);
                        _options.items.Add((Object)(parent.starterModule.strings.translate("Aleatório")));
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
                        // Formats with at least two integer digits and no decimals, so 5 becomes
                        // "05". The random branch uses the same format, so both paths produce
                        // strings of the same shape.
                        _options.items.Add((Object)(parent.__c.NumberFormat(_i,(int) (2),(int) (0))));
                        if (true) break;

                    case 4:
                        this.state = 5;
                        // The state is set before returning so the coroutine resumes in state 17
                        // once the dialog raises "complete".
                        parent.__c.WaitFor("complete", ba, this, parent.dialog.showTemplate(_options,"Ok!","","Cancelar"));
                        this.state = 17;
                        return;
                    case 17:
                        // resumed with the dialog result
                        this.state = 5;
                        // The dialog reports its response as an Integer in the first result slot.
                        _result = (Integer) result[0];
                        if (true) break;

                    case 5:
                        this.state = 14;
                        // A cancelled dialog or an empty selection skips the random handling but
                        // still reaches state 14, which writes the current selection to the label.
                        if (_result==parent.xui.DialogResponse_Positive && (_options.selected).equals("") == false) { 
                            this.state = 7;
                        };
                        if (true) break;

                    case 7:
                        this.state = 8;
                        if (true) break;

                    case 8:
                        this.state = 13;
                        if ((_options.selected).equals(parent.starterModule.strings.translate("Aleatório"))) { 
                            this.state = 10;
                        };
                        if (true) break;

                    case 10:
                        // random pick among the numbered entries (index 0 is the "random" entry)
                        this.state = 13;
                        // Rnd's upper bound is exclusive and index 0 holds the random entry, so
                        // this yields 1..QtdEspecial. For example, QtdEspecial = 6 gives 7 items,
                        // Rnd(1, 7) gives 1..6, and a pick of 3 is shown as "03", matching the
                        // entries added in the loop.
                        _options.selected = parent.__c.NumberFormat(parent.__c.Rnd((int) (1),_options.items.getSize()),(int) (2),(int) (0));
                        if (true) break;

                    case 13:
                        this.state = 14;
                        if (true) break;

                    case 14:
                        this.state = -1;
                        parent.resultLabel.setText(BA.ObjectToCharSequence(_options.selected));
                        if (true) break;

                    case 15:
                        this.state = 4;
                        // The loop stops when _i passes QtdEspecial. If QtdEspecial is 0 or less,
                        // no numbered entries are added and only the random entry is listed.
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
        Map _confpref = null;
        List _prefixos = null;
        _modelo _m = null;
        Map _data = null;
        int _result = 0;
        String _pref = "";
        _modelo _msel = null;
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
                        // The upper-cased translated "Não" is the sentinel for "no check". Line
                        // 295 compares against the same expression, so the two must stay
                        // identical.
                        _prefixos.Add((Object)(parent.starterModule.strings.translate("Não").toUpperCase()));
                        if (true) break;

                    case 1:
                        // for each model of the main page: collect the prefixes of the built-in ones
                        this.state = 8;
                        group6 = parent.pages.getMain(ba).modelList;
                        index6 = 0;
                        groupLen6 = group6.getSize();
                        this.state = 31;
                        if (true) break;

                    case 3:
                        this.state = 4;
                        if (true) break;

                    case 4:
                        this.state = 7;
                        // Only built-in models are offered as check targets. Their prefix maps to
                        // their ConferirPref in _confpref.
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
                        parent.prefsDialog.clear();
                        parent.prefsDialog.loadJson(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"novomodelo.json"));
                        parent.geralModule.initPrefs(ba,parent.prefsDialog);
                        // The "conferir" options are the sentinel followed by the built-in
                        // prefixes, in list order.
                        parent.prefsDialog.setOptions("conferir",_prefixos);
                        _data = new Map();
                        _data = parent.__c.createMap(new Object[0]);
                        // Seeds a random colour for the form. Rnd excludes its upper bound, so
                        // each channel is 0..254.
                        _data.Put((Object)("Cor"),(Object)(parent.__c.Colors.RGB(parent.__c.Rnd((int) (0),(int) (255)),parent.__c.Rnd((int) (0),(int) (255)),parent.__c.Rnd((int) (0),(int) (255)))));
                        parent.__c.WaitFor("complete", ba, this, parent.prefsDialog.buildDialog(_data,"Ok",parent.starterModule.strings.translate("Cancelar")));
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
                        // QM must be below NT * grupos and at least grupos
                        this.state = 29;
                        // QM must be at least grupos and strictly below NT * grupos. With NT = 60
                        // and grupos = 1, QM = 6 passes, while QM = 60 or QM = 0 is rejected. The
                        // rejection only shows a toast and ends without creating anything.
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
                        // Builds a default prefix from the list size, so with 3 models it becomes
                        // "M4".
                        _pref = "M"+BA.NumberToString((parent.modelList.getSize()+1));
                        if (true) break;

                    case 22:
                        this.state = 23;
                        if (true) break;

                    case 23:
                        this.state = 28;
                        // Any answer other than the sentinel is a built-in prefix. It is replaced
                        // by that model's ConferirPref, or by "" if the prefix is not in the map.
                        // The sentinel itself is stored unchanged.
                        if ((_data.Get((Object)("conferir"))).equals((Object)(parent.starterModule.strings.translate("Não").toUpperCase()))==false) { 
                            this.state = 25;
                        };
                        if (true) break;

                    case 25:
                        this.state = 28;
                        _data.Put((Object)("conferir"),(Object)(_confpref.GetDefault(_data.Get((Object)("conferir")),(Object)(""))));
                        if (true) break;

                    case 28:
                        this.state = 29;
                        // The final True marks the model as user-created. Because of that, line
                        // 213 will leave it out of future prefix lists.
                        _msel = parent.createModel(_pref,(int) (BA.ObjectToNumber(_data.Get((Object)("NT")))),(int) (BA.ObjectToNumber(_data.Get((Object)("QM")))),(int) (BA.ObjectToNumber(_data.Get((Object)("grupos")))),(int) (BA.ObjectToNumber(_data.Get((Object)("pnum")))),BA.ObjectToString(_data.Get((Object)("conferir"))),(int) (BA.ObjectToNumber(_data.Get((Object)("Cor")))),BA.ObjectToBoolean(_data.Get((Object)("especial"))),(int) (BA.ObjectToNumber(_data.Get((Object)("qtdespecial")))),parent.__c.True);
                        // The new item goes to the top of the view, but line 309 appends it to the
                        // end of modelList. View positions and list indexes therefore do not line
                        // up.
                        parent._modelojogo._insertat(0,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.createModelItem(_msel).getObject())),_msel);
                        parent.modelList.Add((Object)(_msel));
                        // Turns the filter on for the new prefix so its combinations are included.
                        parent.combsPage.prefixFilter.Put((Object)(_msel.Pref),(Object)(parent.__c.True));
                        // Saves only after the model is in modelList.
                        parent.saveUserModels();
                        // Selects the new model as if its row at index 0 had been clicked, then
                        // scrolls to that row.
                        parent._modelojogo_itemclick((int) (0),(Object)(_msel));
                        parent._modelojogo._jumptoitem((int) (0));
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
}
