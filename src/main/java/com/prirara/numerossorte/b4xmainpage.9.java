package com.prirara.numerossorte;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

// Classe principal - gerenciamento de combinações e modelos.

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public B4XViewWrapper.XUI xui = null;
    public b4xplusminus _pmqtd = null;
    public b4xswitch _swnums = null;
    public _modelo currentModel = null;
    public int digitFormat = 0;
    public LabelWrapper resultLabel = null;
    public int currentIndex = 0;
    public Map blockedNumbers = null;
    public Map excludedMap = null;
    public preferencesdialog prefsDialog = null;
    public b4xcombspage combsPage = null;
    public loterias lotteries = null;
    public starter starterModule = null;
    public b4xpages pages = null;

    /**
     * Resumable body of the normal generation flow. Each state runs until it hits a WaitFor, which
     * saves the next state and returns. The call then resumes later through resume with the
     * awaited result in values.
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
                        // If the current model's prefix is not yet enabled in the combinations
                        // page filter, it is enabled first. Generation waits until that list has
                        // been rebuilt.
                        if (Common.Not(BA.ObjectToBoolean(parent.combsPage.prefixFilter.Get(b4xpages.getCurrentModel(_ba).currentModel.Pref)))) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            String pref = b4xpages.getCurrentModel(_ba).currentModel.Pref;
                            // The prefix is marked before the wait. Resuming, or entering again,
                            // then skips this branch.
                            parent.combsPage.prefixFilter.Put(pref, true);
                            // Break returns from resume. Execution continues in state 10 once
                            // exibirCombsMap completes.
                            Common.WaitFor("complete", _ba, this, parent.combsPage.exibirCombsMap(false));
                            state = 10;
                            break;
                        }
                    case 4:
                        {
                            state = 9;
                            String fixStr = parent.resultLabel.getText();
                            String fixKey = starter.translations.translate("Aleatório");
                            // A label showing the translated "Aleatório" means no fixed special
                            // number was chosen. A random one is drawn and written into the label,
                            // so processar receives a concrete value.
                            if (fixStr.equals(fixKey)) {
                                state = 6;
                            }
                            continue;
                        }
                    case 6:
                        {
                            state = 9;
                            // Rnd excludes its upper bound, so this draws 1..QtdEspecial.
                            // Formatting pads to at least two integer digits with no decimals, for
                            // example 7 becomes "07".
                            String fixFloatStr = Common.NumberFormat(Common.Rnd(1, parent.currentModel.QtdEspecial + 1), 2, 0);
                            parent.resultLabel.setText(BA.ObjectToCharSequence(fixFloatStr));
                            continue;
                        }
                    case 9:
                        state = -1;

                        // The label text is passed as read here. In the random case it already
                        // holds the number drawn in state 6.
                        parent.combsPage.processar(
                                (int) BA.ObjectToNumber(parent._pmqtd.getValue()),
                                parent.currentIndex,
                                parent.excludedMap,
                                parent.blockedNumbers,
                                parent.resultLabel.getText(),
                                parent._swnums.getValue(),
                                true,
                                parent.combsPage._metodo_normal);
                        // The combinations list is opened only after processar returns. Analytics
                        // are sent last, tagged with mode "normal" and the model prefix.
                        parent._bvercombs_click();
                        FirebaseAnalyticsWrapper analytics = starter.analytics;
                        analytics.SendEvent("geroucombs", Common.createMap(new Object[]{"modo", "normal", "pref", parent.currentModel.Pref}));
                        continue;
                    case 10:
                        state = 4;
                        // The completion value of exibirCombsMap is only consumed, and the flow
                        // returns to the special-number step.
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
     * Resumable body of the custom-combination dialog. It builds one required numeric field per
     * position, plus a special field when the model has one. After confirmation the values are
     * joined into a combination string and stored.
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
                        parent.prefsDialog.clearItems();
                        parent.prefsDialog.setTheme(parent.prefsDialog._theme_light);
                        parent.prefsDialog.setTitle(starter.translations.translate("Personalizado"));
                        continue;
                    case 1:
                        state = 14;
                        // One group means QM positions are drawn from the same pool. More than one
                        // group means one field per column, each from its own pool.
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
                            // go below 3. The maximum is always NT and the step is 1.
                            parent.prefsDialog.addItem(key,
                                    starter.translations.translateWithParams("Casa {1}", Common.ArrayToList(new Object[]{_i})),
                                    parent.currentModel.NumP + _i - 1, parent.currentModel.NT, 1.0);
                            preferencesdialog._b4xprefitem item = parent.prefsDialog.getItem("n" + Common.SmartStringFormatter("1.0", _i));
                            item.Required = true;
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
                        // Every column shares the same range NumP..NT. Repeats across columns are
                        // not checked on this path.
                        parent.prefsDialog.addItem("n" + Common.SmartStringFormatter("1.0", _i), "Coluna " + Common.SmartStringFormatter("1.0", _i), parent.currentModel.NumP, parent.currentModel.NT, 1.0);
                        parent.prefsDialog.getItem("n" + Common.SmartStringFormatter("1.0", _i)).Required = true;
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
                        // The special field ranges from 1 to QtdEspecial.
                        parent.prefsDialog.addItem("especial", starter.translations.translate("Especial"), 1.0, parent.currentModel.QtdEspecial, 1.0);
                        parent.prefsDialog.getItem("especial").Required = true;
                        continue;
                    case 17:
                        state = 18;
                        _data = new Map();
                        // The Map from the previous line is replaced by the one from createMap.
                        // showDialog fills this map with the entered values keyed by item name.
                        _data = Common.createMap(new Object[0]);
                        Common.WaitFor("complete", _ba, this, parent.prefsDialog.showDialog(_data, "Ok", starter.translations.translate("Cancelar")));
                        state = 47;
                        break;
                    case 18:
                        state = 42;
                        // Only the positive response adds a combination. Cancel and any other
                        // result go straight to the end state.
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
                        // Each single-group number is formatted to digitFormat integer digits and
                        // given a trailing "-". The duplicate check and the concatenation both
                        // rely on that separator.
                        _n = Common.NumberFormat(BA.ObjectToNumber(_data.Get("n" + Common.SmartStringFormatter("1.0", _i))), parent.digitFormat, 0) + "-";
                        continue;
                    case 27:
                        state = 30;
                        // The check is a substring test against the text built so far, not a
                        // comparison of the parsed numbers.
                        if (_comb.contains(_n)) {
                            state = 29;
                        }
                        continue;
                    case 29:
                        // Número repetido: avisa e encerra sem inserir a combinação
                        state = 30;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(starter.translations.translate("Não adicionado: não pode haver números repetidos.")), false);
                        break;
                    case 30:
                        state = 49;
                        _comb = _comb + _n;
                        continue;
                    case 31:
                        state = 38;
                        // After all positions are joined with "-", the string is passed to
                        // normalizeCombination with "-" as the separator.
                        _comb = loterias.normalizeCombination(_ba, _comb, "-");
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
                        // Multi-group values are joined with "|" between columns, not "-".
                        _n = Common.NumberFormat(BA.ObjectToNumber(_data.Get("n" + Common.SmartStringFormatter("1.0", _i))), parent.digitFormat, 0);
                        _comb = _comb + _n + "|";
                        continue;
                    case 37:
                        state = 38;
                        // Drops the trailing "|" added after the last column, for example "03|07|"
                        // becomes "03|07".
                        _comb = _comb.substring(0, _comb.length() - 1);
                        continue;
                    case 38:
                        state = 41;
                        // Same prefix-filter step as in the normal flow. It runs before adding, so
                        // the inserted combination lands in a list that already shows this model.
                        if (Common.Not(BA.ObjectToBoolean(parent.combsPage.prefixFilter.Get(b4xpages.getCurrentModel(_ba).currentModel.Pref)))) {
                            state = 40;
                        }
                        continue;
                    case 40:
                        {
                            state = 41;
                            String pref = b4xpages.getCurrentModel(_ba).currentModel.Pref;
                            parent.combsPage.prefixFilter.Put(pref, true);
                            Common.WaitFor("complete", _ba, this, parent.combsPage.exibirCombsMap(false));
                            state = 52;
                            break;
                        }
                    case 41:
                        state = 42;
                        // Models without a special number have no "especial" key, so an empty
                        // string is stored instead.
                        parent.combsPage.addCombination(_comb, BA.ObjectToString(_data.GetDefault("especial", "")), parent.combsPage._metodo_personalizado);
                        // The list is saved right after each insert, so a custom entry persists
                        // even if generation is never run.
                        parent.combsPage.saveList();
                        Common.ToastMessageShow(BA.ObjectToCharSequence(starter.translations.translate("Combinação inserida")), false);
                        FirebaseAnalyticsWrapper analytics = starter.analytics;
                        analytics.SendEvent("geroucombs", Common.createMap(new Object[]{"modo", "personalizado", "pref", parent.currentModel.Pref}));
                        continue;
                    case 42:
                        state = -1;
                        continue;
                    case 43:
                        state = 7;
                        // This is a generic for-loop test. The step is always 1, so the body runs
                        // for i = 1..limit and not at all when limit is below 1.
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
                        // The dialog completion value is unboxed as an Integer and compared with
                        // DialogResponse_Positive in state 18.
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
                        // The completion value of exibirCombsMap is only consumed before
                        // continuing to the insert in state 41.
                        _unused = values[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }
}
