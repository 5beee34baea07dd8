package com.prirara.numerossorte;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4x.objects.FirebaseStorageWrapper;

/**
 * Main page of the app. Holds the saved user models and, through two resumable subs, upgrades
 * files written by older versions and refreshes lottery results.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    /**
     * Compared with the stored "VersaoModelo" value. Saved models are upgraded only while that
     * stored value is lower than this number.
     */
    public int _appversion = 0;
    /**
     * Reset to 0 after every results refresh, before _loadlastresult is called.
     */
    public int _groupcount = 0;
    /**
     * Filled by Retrocompatibilidade with each upgraded model before _saveusermodels runs.
     */
    public List _modellist = null;
    /**
     * Reads the whole contents of "modelos.arf" and "listacombs.arf" as a single list object.
     */
    public B4XSerializator _serializer = null;
    public b4xcombspage _combspage = null;
    public loterias _lotteries = null;
    public starter _startermodule = null;

    /**
     * Saved model record. Versao marks the record format: the upgrade moves any model below 2 up
     * to 2.
     */
    public static class _modelo {
        public String ConferirPref;
        public int Cor;
        public boolean Especial;
        public int GruposN;
        public boolean IsInitialized;
        public int NT;
        public int NumP;
        public String Pref;
        public int QM;
        public int QtdEspecial;
        public boolean User;
        public int Versao;

        /**
         * Sets every field to its default: zeros, empty strings and false. Versao 0 means the
         * model counts as the oldest format and will be upgraded.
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

    // Upgrades saved models and combinations written by older versions of the app.
    public static class ResumableSub_Retrocompatibilidade extends BA.ResumableSub {
        /**
         * Loop state for the combinations file. The resumable sub keeps it in fields so it
         * survives between resume calls.
         */
        BA.IterableList group35;
        /**
         * Loop state for the models file. It lives in fields for the same reason.
         */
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
            // The outer loop re-enters the state machine after an exception. The catch block jumps
            // to catchState, so one failure in either upgrade logs once and the sub still returns
            // true.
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
                                // The value 136 is written over at once. From state 3 on, any
                                // exception is sent to state 135, which logs it.
                                state = 136;
                                catchState = 135;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 135;
                                continue;
                            case 4:
                                // If VersaoModelo < appVersion Then
                                state = 70;
                                // A missing key reads as 0, so a fresh install also runs this
                                // branch. If "modelos.arf" does not exist, nothing else happens
                                // here.
                                if (BA.ObjectToNumber(starter._keyvaluestore._getvalue("VersaoModelo", 0)) < parent._appversion) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                // The new version is stored before the file is read. If reading or
                                // converting then fails, the upgrade is not tried again on the
                                // next start, and the file stays in its old format.
                                starter._keyvaluestore._setvalue("VersaoModelo", parent._appversion);
                                continue;
                            case 7:
                                state = 69;
                                // When there is no file, _saveusermodels is skipped as well.
                                // Control goes straight to state 69.
                                if (File.Exists(File.getDirInternal(), "modelos.arf")) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 10;
                                _modelos = new List();
                                // The first new List is written over at once. The serializer
                                // result has to be a java.util.List, or the cast fails and the
                                // error is caught and logged.
                                _modelos = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) parent._serializer.ConvertBytesToObject(File.ReadBytes(File.getDirInternal(), "modelos.arf")));
                                continue;
                            case 10:
                                state = 68;
                                group6 = _modelos;
                                index6 = 0;
                                // Every element must be a _modelo. Any other type throws a
                                // ClassCastException at state 137.
                                groupLen6 = group6.getSize();
                                state = 137;
                                continue;
                            case 12:
                                state = 13;
                                continue;
                            case 13:
                                state = 67;
                                // Models already at Versao 2 or above skip every change below, but
                                // they are still added to _modellist in state 67.
                                if (_m.Versao < 2) {
                                    state = 15;
                                }
                                continue;
                            case 15:
                                state = 16;
                                _m.Versao = 2;
                                // Version 2 brought in the special-number fields. Older records
                                // get them switched off.
                                _m.Especial = false;
                                _m.QtdEspecial = 0;
                                continue;
                            case 16:
                                state = 19;
                                // GruposN 0 marks a record saved before grouping existed. It
                                // becomes one group of one, and it is checked against its own
                                // Pref.
                                if (_m.GruposN == 0) {
                                    state = 18;
                                }
                                continue;
                            case 18:
                                state = 19;
                                _m.NumP = 1;
                                _m.GruposN = 1;
                                // This runs before the prefix mapping below, so a copied short
                                // code such as "LF" is also changed to its "[BRA]" form.
                                _m.ConferirPref = _m.Pref;
                                continue;
                            case 19:
                                state = 24;
                                // Old short codes become bracketed region codes. Each test is
                                // separate, but a matched value no longer equals any later short
                                // code, so at most one of them applies.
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
                                // The short code "DDS" maps to "[BRA]DM", not "[BRA]DDS". The
                                // stored code is not simply the old one with a prefix added.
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
                                // Likewise "S7" maps to "[BRA]SS".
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
                                // If _modellist already has entries, they stay and the upgraded
                                // models come after them.
                                parent._modellist.Add(_m);
                                continue;
                            case 68:
                                state = 69;
                                // This writes the upgraded list back. It runs only when
                                // "modelos.arf" existed, even if the list was empty.
                                parent._saveusermodels();
                                continue;
                            case 69:
                                state = 70;
                                continue;
                            case 70:
                                // If VersaoCombinacao < combsPage version Then
                                state = 133;
                                // This has its own version key, so combinations are upgraded on
                                // their own, separate from the models.
                                if (BA.ObjectToNumber(starter._keyvaluestore._getvalue("VersaoCombinacao", 0)) < parent._combspage._version) {
                                    state = 72;
                                }
                                continue;
                            case 72:
                                state = 73;
                                starter._keyvaluestore._setvalue("VersaoCombinacao", parent._combspage._version);
                                // _savedcombs is cleared before the file is read back into it. If
                                // the file is missing, an empty list is kept and nothing is saved
                                // here.
                                parent._combspage._savedcombs.Initialize();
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
                                        (java.util.List) parent._serializer.ConvertBytesToObject(File.ReadBytes(File.getDirInternal(), "listacombs.arf")));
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
                                // Combinations below Versao 1 get an empty Especial and a full
                                // display name in Prefixo. Unlike models, they use readable names
                                // rather than bracketed codes.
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
                                // The short code "DDS" becomes "Dia de Sorte". Any prefix not
                                // listed here is left as it is.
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
                                parent._combspage._savedcombs.Add(_c);
                                continue;
                            case 131:
                                state = 132;
                                // This writes the rebuilt _savedcombs. Because it only runs when
                                // the file existed, a missing file never leads to a save.
                                parent._combspage._savelist();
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
                                // Any failure in either upgrade ends up here. It is logged, and
                                // the sub still returns true.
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
                                // Only the day of the year is compared, not the year. If the last
                                // check was on the same day number a year earlier, today is
                                // skipped. A missing key reads as 0, the epoch, which gives a
                                // fixed day number.
                                if (DateTime.GetDayOfYear(DateTime.getNow()) == DateTime.GetDayOfYear(BA.ObjectToLongNumber(starter._keyvaluestore._getvalue("UpdConferir",
                                        Integer.valueOf(0))))) {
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
                                // The one-tick sleep gives way to the message loop before the work
                                // starts. "UpdConferir" is saved in state 41, before the download,
                                // so a failed download is not retried that day.
                                Common.Sleep(ba, this, 1);
                                state = 41;
                                break;
                            case 7:
                                state = 40;
                                catchState = 39;
                                state = 9;
                                continue;
                            case 9:
                                state = 10;
                                catchState = 39;
                                _fbstorage = new FirebaseStorageWrapper();
                                _fbarqures = "concursos-ures.inf";
                                // This bucket and the "Storage" event prefix have to match the
                                // "storage_downloadcompleted" event that WaitFor waits on.
                                _fbstorage.Initialize("Storage", "gs://lottery-storage.example");
                                Common.LogImpl("3997711", "Baixando URES", 0);
                                _fbstorage.DownloadFile(ba, "/loterias/" + _fbarqures, File.getDirInternalCache(), _fbarqures);
                                // The event result holds the server path in result[0] and a
                                // success flag in result[1]. Both are read in state 42.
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
                                // Sets the global DateTime format for the whole process, not just
                                // this parse. Other code that formats or parses dates afterwards
                                // will use dd/MM/yyyy.
                                DateTime.setDateFormat("dd/MM/yyyy");
                                _data = "";
                                _mapures = new Map();
                                _mapures = File.ReadMap(File.getDirInternalCache(), _fbarqures);
                                // The cached file is deleted as soon as it has been read into the
                                // map. If ReadMap throws, the file stays, and the error goes to
                                // state 39.
                                File.Delete(File.getDirInternalCache(), _fbarqures);
                                _data = BA.NumberToString(loterias._parseresultdate(ba, BA.ObjectToString(_mapures.Get("Data"))));
                                continue;
                            case 13:
                                state = 18;
                                // If the parsed date is not numeric, _data becomes "-1". That is
                                // the same as the default for "UpdDiaDoAno", so a new install with
                                // a bad date skips the store.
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
                                // The URES_ entries are saved only when the result date differs
                                // from the one stored last time. The same file downloaded again
                                // changes nothing.
                                if (!_data.equals(BA.ObjectToString(starter._keyvaluestore._getvalue("UpdDiaDoAno", -1)))) {
                                    state = 21;
                                    continue;
                                }
                                state = 33;
                                continue;
                            case 21:
                                state = 22;
                                // The date key is written before the entries. If saving an entry
                                // fails, the next run sees the same date and does not try that
                                // result again.
                                starter._keyvaluestore._setvalue("UpdDiaDoAno", _data);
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
                                // contains, not startsWith: any key with "URES_" anywhere in it is
                                // copied. "Data" and other keys are not copied.
                                if (_key.contains("URES_")) {
                                    state = 27;
                                }
                                continue;
                            case 27:
                                state = 30;
                                starter._keyvaluestore._setvalue(_key, _mapures.Get(_key));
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
                                // Runs on every path after the day check: success, unchanged date,
                                // failed download and exception.
                                parent._groupcount = 0;
                                parent._loadlastresult();
                                Common.ReturnFromResumableSub(this, true);
                                break;
                            case 41:
                                state = 7;
                                starter._keyvaluestore._setvalue("UpdConferir", DateTime.getNow());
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
}
