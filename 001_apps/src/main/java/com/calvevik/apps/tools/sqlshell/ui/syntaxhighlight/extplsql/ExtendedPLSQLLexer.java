package com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.extplsql;

import antlr.ANTLRHashString;
import antlr.ByteBuffer;
import antlr.CharBuffer;
import antlr.CharStreamException;
import antlr.CharStreamIOException;
import antlr.InputBuffer;
import antlr.LexerSharedInputState;
import antlr.NoViableAltForCharException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.TokenStreamIOException;
import antlr.TokenStreamRecognitionException;
import antlr.collections.impl.BitSet;

import com.calvevik.apps.tools.editor.synhigh.CommonSynHighScanner;

import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;

public class ExtendedPLSQLLexer extends CommonSynHighScanner implements ExtendedPLSQLTokenTypes,
		TokenStream {
	private boolean tokenStream = true;

	public void setTokenStream(boolean value) {
		tokenStream = value;
	}

	public boolean getTokenStream() {
		return tokenStream;
	}

	public ExtendedPLSQLLexer(InputStream in) {
		this(new ByteBuffer(in));
	}

	public ExtendedPLSQLLexer(Reader in) {
		this(new CharBuffer(in));
	}

	public ExtendedPLSQLLexer(InputBuffer ib) {
		this(new LexerSharedInputState(ib));
	}

	public ExtendedPLSQLLexer(LexerSharedInputState state) {
		super(state);
		caseSensitiveLiterals = false;
		setCaseSensitive(false);
		literals = new Hashtable();
		literals.put(new ANTLRHashString("grouping", this), new Integer(283));
		literals.put(new ANTLRHashString("distinguished", this), new Integer(682));
		literals.put(new ANTLRHashString("raise", this), new Integer(244));
		literals.put(new ANTLRHashString("no", this), new Integer(240));
		literals.put(new ANTLRHashString("both", this), new Integer(705));
		literals.put(new ANTLRHashString("deterministic", this), new Integer(385));
		literals.put(new ANTLRHashString("always", this), new Integer(523));
		literals.put(new ANTLRHashString("apply", this), new Integer(661));
		literals.put(new ANTLRHashString("timestamp", this), new Integer(275));
		literals.put(new ANTLRHashString("plan", this), new Integer(676));
		literals.put(new ANTLRHashString("nominimize", this), new Integer(581));
		literals.put(new ANTLRHashString("distinct", this), new Integer(321));
		literals.put(new ANTLRHashString("stop", this), new Integer(662));
		literals.put(new ANTLRHashString("mode", this), new Integer(369));
		literals.put(new ANTLRHashString("profile", this), new Integer(688));
		literals.put(new ANTLRHashString("rename", this), new Integer(416));
		literals.put(new ANTLRHashString("indextype", this), new Integer(553));
		literals.put(new ANTLRHashString("template", this), new Integer(533));
		literals.put(new ANTLRHashString("oidindex", this), new Integer(509));
		literals.put(new ANTLRHashString("thread", this), new Integer(641));
		literals.put(new ANTLRHashString("mapping", this), new Integer(518));
		literals.put(new ANTLRHashString("corruption", this), new Integer(625));
		literals.put(new ANTLRHashString("cache", this), new Integer(441));
		literals.put(new ANTLRHashString("tables", this), new Integer(592));
		literals.put(new ANTLRHashString("disassociate", this), new Integer(412));
		literals.put(new ANTLRHashString("scn", this), new Integer(327));
		literals.put(new ANTLRHashString("minvalue", this), new Integer(438));
		literals.put(new ANTLRHashString("admin", this), new Integer(712));
		literals.put(new ANTLRHashString("at", this), new Integer(489));
		literals.put(new ANTLRHashString("cross", this), new Integer(336));
		literals.put(new ANTLRHashString("distributed", this), new Integer(691));
		literals.put(new ANTLRHashString("nodelay", this), new Integer(636));
		literals.put(new ANTLRHashString("compress", this), new Integer(515));
		literals.put(new ANTLRHashString("deferrable", this), new Integer(467));
		literals.put(new ANTLRHashString("exit", this), new Integer(282));
		literals.put(new ANTLRHashString("is", this), new Integer(292));
		literals.put(new ANTLRHashString("initrans", this), new Integer(472));
		literals.put(new ANTLRHashString("disable", this), new Integer(429));
		literals.put(new ANTLRHashString("local", this), new Integer(477));
		literals.put(new ANTLRHashString("trust", this), new Integer(397));
		literals.put(new ANTLRHashString("as", this), new Integer(326));
		literals.put(new ANTLRHashString("end", this), new Integer(316));
		literals.put(new ANTLRHashString("triggers", this), new Integer(554));
		literals.put(new ANTLRHashString("less", this), new Integer(534));
		literals.put(new ANTLRHashString("store", this), new Integer(493));
		literals.put(new ANTLRHashString("create", this), new Integer(222));
		literals.put(new ANTLRHashString("finish", this), new Integer(642));
		literals.put(new ANTLRHashString("than", this), new Integer(535));
		literals.put(new ANTLRHashString("rowtype", this), new Integer(300));
		literals.put(new ANTLRHashString("quota", this), new Integer(687));
		literals.put(new ANTLRHashString("exchange", this), new Integer(568));
		literals.put(new ANTLRHashString("trigger", this), new Integer(401));
		literals.put(new ANTLRHashString("suspend", this), new Integer(425));
		literals.put(new ANTLRHashString("undo", this), new Integer(608));
		literals.put(new ANTLRHashString("backup", this), new Integer(619));
		literals.put(new ANTLRHashString("cancel", this), new Integer(622));
		literals.put(new ANTLRHashString("automatic", this), new Integer(621));
		literals.put(new ANTLRHashString("statement_id", this), new Integer(677));
		literals.put(new ANTLRHashString("sort", this), new Integer(475));
		literals.put(new ANTLRHashString("indexes", this), new Integer(564));
		literals.put(new ANTLRHashString("paritition", this), new Integer(566));
		literals.put(new ANTLRHashString("execute", this), new Integer(226));
		literals.put(new ANTLRHashString("checkpoint", this), new Integer(558));
		literals.put(new ANTLRHashString("primary", this), new Integer(454));
		literals.put(new ANTLRHashString("guard", this), new Integer(668));
		literals.put(new ANTLRHashString("subpartitions", this), new Integer(531));
		literals.put(new ANTLRHashString("package", this), new Integer(388));
		literals.put(new ANTLRHashString("cycle", this), new Integer(440));
		literals.put(new ANTLRHashString("nothing", this), new Integer(671));
		literals.put(new ANTLRHashString("none", this), new Integer(669));
		literals.put(new ANTLRHashString("immediate", this), new Integer(232));
		literals.put(new ANTLRHashString("uniform", this), new Integer(607));
		literals.put(new ANTLRHashString("truncate", this), new Integer(418));
		literals.put(new ANTLRHashString("declare", this), new Integer(382));
		literals.put(new ANTLRHashString("records_per_block", this), new Integer(582));
		literals.put(new ANTLRHashString("nomaxvalue", this), new Integer(437));
		literals.put(new ANTLRHashString("autonomous_transaction", this), new Integer(313));
		literals.put(new ANTLRHashString("interface", this), new Integer(260));
		literals.put(new ANTLRHashString("explain", this), new Integer(675));
		literals.put(new ANTLRHashString("locator", this), new Integer(494));
		literals.put(new ANTLRHashString("deferred", this), new Integer(466));
		literals.put(new ANTLRHashString("prior", this), new Integer(242));
		literals.put(new ANTLRHashString("servererror", this), new Integer(420));
		literals.put(new ANTLRHashString("disconnect", this), new Integer(632));
		literals.put(new ANTLRHashString("in", this), new Integer(293));
		literals.put(new ANTLRHashString("unarchived", this), new Integer(650));
		literals.put(new ANTLRHashString("option", this), new Integer(332));
		literals.put(new ANTLRHashString("parallel_enable", this), new Integer(384));
		literals.put(new ANTLRHashString("maxloghistory", this), new Integer(598));
		literals.put(new ANTLRHashString("sys", this), new Integer(593));
		literals.put(new ANTLRHashString("noswitch", this), new Integer(700));
		literals.put(new ANTLRHashString("lock", this), new Integer(368));
		literals.put(new ANTLRHashString("resource", this), new Integer(709));
		literals.put(new ANTLRHashString("member", this), new Integer(648));
		literals.put(new ANTLRHashString("mod", this), new Integer(238));
		literals.put(new ANTLRHashString("logical", this), new Integer(655));
		literals.put(new ANTLRHashString("pctversion", this), new Integer(498));
		literals.put(new ANTLRHashString("close", this), new Integer(220));
		literals.put(new ANTLRHashString("left", this), new Integer(235));
		literals.put(new ANTLRHashString("authid", this), new Integer(389));
		literals.put(new ANTLRHashString("spfile", this), new Integer(704));
		literals.put(new ANTLRHashString("nowait", this), new Integer(351));
		literals.put(new ANTLRHashString("split", this), new Integer(567));
		literals.put(new ANTLRHashString("extent", this), new Integer(573));
		literals.put(new ANTLRHashString("access", this), new Integer(525));
		literals.put(new ANTLRHashString("savepoint", this), new Integer(367));
		literals.put(new ANTLRHashString("where", this), new Integer(338));
		literals.put(new ANTLRHashString("group", this), new Integer(342));
		literals.put(new ANTLRHashString("modify", this), new Integer(456));
		literals.put(new ANTLRHashString("wnps", this), new Integer(396));
		literals.put(new ANTLRHashString("increment", this), new Integer(435));
		literals.put(new ANTLRHashString("grant", this), new Integer(414));
		literals.put(new ANTLRHashString("varrying", this), new Integer(309));
		literals.put(new ANTLRHashString("found", this), new Integer(229));
		literals.put(new ANTLRHashString("nocache", this), new Integer(442));
		literals.put(new ANTLRHashString("physical", this), new Integer(654));
		literals.put(new ANTLRHashString("level", this), new Integer(236));
		literals.put(new ANTLRHashString("generated", this), new Integer(508));
		literals.put(new ANTLRHashString("offline", this), new Integer(644));
		literals.put(new ANTLRHashString("object", this), new Integer(448));
		literals.put(new ANTLRHashString("old", this), new Integer(404));
		literals.put(new ANTLRHashString("connect", this), new Integer(340));
		literals.put(new ANTLRHashString("scope", this), new Integer(461));
		literals.put(new ANTLRHashString("union", this), new Integer(352));
		literals.put(new ANTLRHashString("from", this), new Integer(337));
		literals.put(new ANTLRHashString("continue", this), new Integer(284));
		literals.put(new ANTLRHashString("maxlogmembers", this), new Integer(597));
		literals.put(new ANTLRHashString("cube", this), new Integer(343));
		literals.put(new ANTLRHashString("to", this), new Integer(366));
		literals.put(new ANTLRHashString("varray", this), new Integer(308));
		literals.put(new ANTLRHashString("single", this), new Integer(590));
		literals.put(new ANTLRHashString("unlimited", this), new Integer(277));
		literals.put(new ANTLRHashString("datafile", this), new Integer(575));
		literals.put(new ANTLRHashString("unused", this), new Integer(556));
		literals.put(new ANTLRHashString("right", this), new Integer(248));
		literals.put(new ANTLRHashString("record", this), new Integer(245));
		literals.put(new ANTLRHashString("clear", this), new Integer(649));
		literals.put(new ANTLRHashString("roles", this), new Integer(680));
		literals.put(new ANTLRHashString("cascade", this), new Integer(469));
		literals.put(new ANTLRHashString("any", this), new Integer(324));
		literals.put(new ANTLRHashString("noparallel", this), new Integer(537));
		literals.put(new ANTLRHashString("out", this), new Integer(266));
		literals.put(new ANTLRHashString("like4", this), new Integer(297));
		literals.put(new ANTLRHashString("compatibility", this), new Integer(666));
		literals.put(new ANTLRHashString("noreverse", this), new Integer(585));
		literals.put(new ANTLRHashString("update", this), new Integer(350));
		literals.put(new ANTLRHashString("index", this), new Integer(306));
		literals.put(new ANTLRHashString("preserve", this), new Integer(481));
		literals.put(new ANTLRHashString("minimize", this), new Integer(580));
		literals.put(new ANTLRHashString("time_zone", this), new Integer(609));
		literals.put(new ANTLRHashString("segment", this), new Integer(252));
		literals.put(new ANTLRHashString("nocycle", this), new Integer(267));
		literals.put(new ANTLRHashString("unquiesce", this), new Integer(697));
		literals.put(new ANTLRHashString("enable", this), new Integer(428));
		literals.put(new ANTLRHashString("through", this), new Integer(639));
		literals.put(new ANTLRHashString("force", this), new Integer(446));
		literals.put(new ANTLRHashString("clone", this), new Integer(615));
		literals.put(new ANTLRHashString("chunk", this), new Integer(497));
		literals.put(new ANTLRHashString("by", this), new Integer(307));
		literals.put(new ANTLRHashString("if", this), new Integer(377));
		literals.put(new ANTLRHashString("autoextend", this), new Integer(610));
		literals.put(new ANTLRHashString("or", this), new Integer(289));
		literals.put(new ANTLRHashString("siblings", this), new Integer(345));
		literals.put(new ANTLRHashString("notfound", this), new Integer(270));
		literals.put(new ANTLRHashString("like2", this), new Integer(296));
		literals.put(new ANTLRHashString("norowdependencies", this), new Integer(484));
		literals.put(new ANTLRHashString("standard", this), new Integer(253));
		literals.put(new ANTLRHashString("buffer_pool", this), new Integer(548));
		literals.put(new ANTLRHashString("maxsize", this), new Integer(612));
		literals.put(new ANTLRHashString("after", this), new Integer(399));
		literals.put(new ANTLRHashString("while", this), new Integer(380));
		literals.put(new ANTLRHashString("instead", this), new Integer(400));
		literals.put(new ANTLRHashString("likec", this), new Integer(295));
		literals.put(new ANTLRHashString("inner", this), new Integer(287));
		literals.put(new ANTLRHashString("time", this), new Integer(627));
		literals.put(new ANTLRHashString("select", this), new Integer(315));
		literals.put(new ANTLRHashString("including", this), new Integer(520));
		literals.put(new ANTLRHashString("national", this), new Integer(604));
		literals.put(new ANTLRHashString("xmltype", this), new Integer(451));
		literals.put(new ANTLRHashString("noarchivelog", this), new Integer(602));
		literals.put(new ANTLRHashString("collect", this), new Integer(356));
		literals.put(new ANTLRHashString("serializable", this), new Integer(373));
		literals.put(new ANTLRHashString("isolation", this), new Integer(372));
		literals.put(new ANTLRHashString("natural", this), new Integer(285));
		literals.put(new ANTLRHashString("archivelog", this), new Integer(601));
		literals.put(new ANTLRHashString("column", this), new Integer(487));
		literals.put(new ANTLRHashString("ref", this), new Integer(246));
		literals.put(new ANTLRHashString("escape", this), new Integer(298));
		literals.put(new ANTLRHashString("commit", this), new Integer(288));
		literals.put(new ANTLRHashString("system", this), new Integer(507));
		literals.put(new ANTLRHashString("logoff", this), new Integer(422));
		literals.put(new ANTLRHashString("isopen", this), new Integer(269));
		literals.put(new ANTLRHashString("user", this), new Integer(255));
		literals.put(new ANTLRHashString("account", this), new Integer(689));
		literals.put(new ANTLRHashString("freelist", this), new Integer(545));
		literals.put(new ANTLRHashString("order", this), new Integer(344));
		literals.put(new ANTLRHashString("between", this), new Integer(299));
		literals.put(new ANTLRHashString("allow", this), new Integer(624));
		literals.put(new ANTLRHashString("certificate", this), new Integer(683));
		literals.put(new ANTLRHashString("unrecoverable", this), new Integer(651));
		literals.put(new ANTLRHashString("register", this), new Integer(660));
		literals.put(new ANTLRHashString("use", this), new Integer(261));
		literals.put(new ANTLRHashString("errors", this), new Integer(359));
		literals.put(new ANTLRHashString("post", this), new Integer(701));
		literals.put(new ANTLRHashString("on", this), new Integer(334));
		literals.put(new ANTLRHashString("resize", this), new Integer(645));
		literals.put(new ANTLRHashString("optimal", this), new Integer(547));
		literals.put(new ANTLRHashString("maxvalue", this), new Integer(436));
		literals.put(new ANTLRHashString("partitition", this), new Integer(561));
		literals.put(new ANTLRHashString("list", this), new Integer(530));
		literals.put(new ANTLRHashString("nosort", this), new Integer(476));
		literals.put(new ANTLRHashString("table", this), new Integer(304));
		literals.put(new ANTLRHashString("constraint", this), new Integer(333));
		literals.put(new ANTLRHashString("rnps", this), new Integer(395));
		literals.put(new ANTLRHashString("consistent", this), new Integer(629));
		literals.put(new ANTLRHashString("revoke", this), new Integer(417));
		literals.put(new ANTLRHashString("coalesce", this), new Integer(555));
		literals.put(new ANTLRHashString("source", this), new Integer(708));
		literals.put(new ANTLRHashString("each", this), new Integer(402));
		literals.put(new ANTLRHashString("shared", this), new Integer(587));
		literals.put(new ANTLRHashString("standby", this), new Integer(614));
		literals.put(new ANTLRHashString("attributes", this), new Integer(560));
		literals.put(new ANTLRHashString("organization", this), new Integer(511));
		literals.put(new ANTLRHashString("upgrade", this), new Integer(578));
		literals.put(new ANTLRHashString("columns", this), new Integer(559));
		literals.put(new ANTLRHashString("element", this), new Integer(453));
		literals.put(new ANTLRHashString("global", this), new Integer(479));
		literals.put(new ANTLRHashString("skip", this), new Integer(643));
		literals.put(new ANTLRHashString("timeout", this), new Integer(634));
		literals.put(new ANTLRHashString("not", this), new Integer(291));
		literals.put(new ANTLRHashString("retention", this), new Integer(499));
		literals.put(new ANTLRHashString("partitions", this), new Integer(532));
		literals.put(new ANTLRHashString("without", this), new Integer(570));
		literals.put(new ANTLRHashString("name", this), new Integer(239));
		literals.put(new ANTLRHashString("change", this), new Integer(628));
		literals.put(new ANTLRHashString("under", this), new Integer(450));
		literals.put(new ANTLRHashString("rollup", this), new Integer(249));
		literals.put(new ANTLRHashString("location", this), new Integer(527));
		literals.put(new ANTLRHashString("procedure", this), new Integer(387));
		literals.put(new ANTLRHashString("java", this), new Integer(707));
		literals.put(new ANTLRHashString("nologging", this), new Integer(503));
		literals.put(new ANTLRHashString("drop", this), new Integer(413));
		literals.put(new ANTLRHashString("directory", this), new Integer(524));
		literals.put(new ANTLRHashString("alter", this), new Integer(407));
		literals.put(new ANTLRHashString("rely", this), new Integer(457));
		literals.put(new ANTLRHashString("constant", this), new Integer(221));
		literals.put(new ANTLRHashString("start", this), new Integer(339));
		literals.put(new ANTLRHashString("pctthreshold", this), new Integer(517));
		literals.put(new ANTLRHashString("allocate", this), new Integer(572));
		literals.put(new ANTLRHashString("range", this), new Integer(528));
		literals.put(new ANTLRHashString("usage", this), new Integer(584));
		literals.put(new ANTLRHashString("excluding", this), new Integer(569));
		literals.put(new ANTLRHashString("share", this), new Integer(370));
		literals.put(new ANTLRHashString("sid", this), new Integer(706));
		literals.put(new ANTLRHashString("hash", this), new Integer(529));
		literals.put(new ANTLRHashString("maxextents", this), new Integer(542));
		literals.put(new ANTLRHashString("date", this), new Integer(274));
		literals.put(new ANTLRHashString("values", this), new Integer(357));
		literals.put(new ANTLRHashString("instance", this), new Integer(574));
		literals.put(new ANTLRHashString("session", this), new Integer(633));
		literals.put(new ANTLRHashString("cursor", this), new Integer(301));
		literals.put(new ANTLRHashString("minextents", this), new Integer(541));
		literals.put(new ANTLRHashString("bulk", this), new Integer(219));
		literals.put(new ANTLRHashString("mount", this), new Integer(613));
		literals.put(new ANTLRHashString("maximize", this), new Integer(656));
		literals.put(new ANTLRHashString("delete", this), new Integer(225));
		literals.put(new ANTLRHashString("nomapping", this), new Integer(519));
		literals.put(new ANTLRHashString("relational", this), new Integer(504));
		literals.put(new ANTLRHashString("open", this), new Integer(241));
		literals.put(new ANTLRHashString("restricted", this), new Integer(692));
		literals.put(new ANTLRHashString("log", this), new Integer(358));
		literals.put(new ANTLRHashString("column_value", this), new Integer(492));
		literals.put(new ANTLRHashString("controlfile", this), new Integer(594));
		literals.put(new ANTLRHashString("subpartition", this), new Integer(329));
		literals.put(new ANTLRHashString("sample", this), new Integer(263));
		literals.put(new ANTLRHashString("desc", this), new Integer(347));
		literals.put(new ANTLRHashString("archive", this), new Integer(699));
		literals.put(new ANTLRHashString("some", this), new Integer(323));
		literals.put(new ANTLRHashString("serially_reusable", this), new Integer(391));
		literals.put(new ANTLRHashString("keep", this), new Integer(538));
		literals.put(new ANTLRHashString("temporary", this), new Integer(480));
		literals.put(new ANTLRHashString("references", this), new Integer(468));
		literals.put(new ANTLRHashString("trace", this), new Integer(652));
		literals.put(new ANTLRHashString("maxlogfiles", this), new Integer(596));
		literals.put(new ANTLRHashString("character", this), new Integer(603));
		literals.put(new ANTLRHashString("reuse", this), new Integer(432));
		literals.put(new ANTLRHashString("until", this), new Integer(626));
		literals.put(new ANTLRHashString("parallel", this), new Integer(536));
		literals.put(new ANTLRHashString("loop", this), new Integer(381));
		literals.put(new ANTLRHashString("overflow", this), new Integer(521));
		literals.put(new ANTLRHashString("external", this), new Integer(513));
		literals.put(new ANTLRHashString("of", this), new Integer(305));
		literals.put(new ANTLRHashString("then", this), new Integer(318));
		literals.put(new ANTLRHashString("ddl", this), new Integer(419));
		literals.put(new ANTLRHashString("bitmap", this), new Integer(550));
		literals.put(new ANTLRHashString("data", this), new Integer(579));
		literals.put(new ANTLRHashString("pragma", this), new Integer(311));
		literals.put(new ANTLRHashString("insert", this), new Integer(360));
		literals.put(new ANTLRHashString("parameters", this), new Integer(526));
		literals.put(new ANTLRHashString("rowid", this), new Integer(462));
		literals.put(new ANTLRHashString("validation", this), new Integer(571));
		literals.put(new ANTLRHashString("asc", this), new Integer(346));
		literals.put(new ANTLRHashString("transaction", this), new Integer(257));
		literals.put(new ANTLRHashString("activate", this), new Integer(653));
		literals.put(new ANTLRHashString("memory", this), new Integer(703));
		literals.put(new ANTLRHashString("forall", this), new Integer(379));
		literals.put(new ANTLRHashString("migrate", this), new Integer(618));
		literals.put(new ANTLRHashString("subtype", this), new Integer(254));
		literals.put(new ANTLRHashString("kill", this), new Integer(702));
		literals.put(new ANTLRHashString("constraints", this), new Integer(478));
		literals.put(new ANTLRHashString("rollback", this), new Integer(365));
		literals.put(new ANTLRHashString("rowcount", this), new Integer(251));
		literals.put(new ANTLRHashString("exception", this), new Integer(303));
		literals.put(new ANTLRHashString("exceptions", this), new Integer(470));
		literals.put(new ANTLRHashString("protection", this), new Integer(657));
		literals.put(new ANTLRHashString("public", this), new Integer(444));
		literals.put(new ANTLRHashString("tempfile", this), new Integer(606));
		literals.put(new ANTLRHashString("lob", this), new Integer(495));
		literals.put(new ANTLRHashString("settings", this), new Integer(433));
		literals.put(new ANTLRHashString("logon", this), new Integer(421));
		literals.put(new ANTLRHashString("startup", this), new Integer(423));
		literals.put(new ANTLRHashString("rows", this), new Integer(482));
		literals.put(new ANTLRHashString("next", this), new Integer(540));
		literals.put(new ANTLRHashString("join", this), new Integer(233));
		literals.put(new ANTLRHashString("switchover", this), new Integer(640));
		literals.put(new ANTLRHashString("analyze", this), new Integer(408));
		literals.put(new ANTLRHashString("substitutable", this), new Integer(488));
		literals.put(new ANTLRHashString("when", this), new Integer(317));
		literals.put(new ANTLRHashString("new", this), new Integer(405));
		literals.put(new ANTLRHashString("resume", this), new Integer(696));
		literals.put(new ANTLRHashString("freelists", this), new Integer(544));
		literals.put(new ANTLRHashString("goto", this), new Integer(378));
		literals.put(new ANTLRHashString("novalidate", this), new Integer(464));
		literals.put(new ANTLRHashString("true", this), new Integer(280));
		literals.put(new ANTLRHashString("pctused", this), new Integer(514));
		literals.put(new ANTLRHashString("initial", this), new Integer(539));
		literals.put(new ANTLRHashString("movement", this), new Integer(506));
		literals.put(new ANTLRHashString("invalidate", this), new Integer(557));
		literals.put(new ANTLRHashString("current", this), new Integer(223));
		literals.put(new ANTLRHashString("set", this), new Integer(362));
		literals.put(new ANTLRHashString("synonym", this), new Integer(445));
		literals.put(new ANTLRHashString("limit", this), new Integer(237));
		literals.put(new ANTLRHashString("audit", this), new Integer(411));
		literals.put(new ANTLRHashString("foreign", this), new Integer(460));
		literals.put(new ANTLRHashString("last", this), new Integer(234));
		literals.put(new ANTLRHashString("body", this), new Integer(258));
		literals.put(new ANTLRHashString("pctfree", this), new Integer(471));
		literals.put(new ANTLRHashString("groups", this), new Integer(546));
		literals.put(new ANTLRHashString("nulls", this), new Integer(348));
		literals.put(new ANTLRHashString("current_user", this), new Integer(224));
		literals.put(new ANTLRHashString("shutdown", this), new Integer(424));
		literals.put(new ANTLRHashString("view", this), new Integer(447));
		literals.put(new ANTLRHashString("and", this), new Integer(290));
		literals.put(new ANTLRHashString("return", this), new Integer(262));
		literals.put(new ANTLRHashString("identifier", this), new Integer(449));
		literals.put(new ANTLRHashString("noorder", this), new Integer(443));
		literals.put(new ANTLRHashString("convert", this), new Integer(667));
		literals.put(new ANTLRHashString("work", this), new Integer(364));
		literals.put(new ANTLRHashString("password", this), new Integer(681));
		literals.put(new ANTLRHashString("database", this), new Integer(427));
		literals.put(new ANTLRHashString("hierarchy", this), new Integer(711));
		literals.put(new ANTLRHashString("wnds", this), new Integer(394));
		literals.put(new ANTLRHashString("xmlschema", this), new Integer(452));
		literals.put(new ANTLRHashString("like", this), new Integer(294));
		literals.put(new ANTLRHashString("link", this), new Integer(586));
		literals.put(new ANTLRHashString("check", this), new Integer(331));
		literals.put(new ANTLRHashString("only", this), new Integer(325));
		literals.put(new ANTLRHashString("datafiles", this), new Integer(646));
		literals.put(new ANTLRHashString("partition", this), new Integer(328));
		literals.put(new ANTLRHashString("recover", this), new Integer(620));
		literals.put(new ANTLRHashString("nomonitoring", this), new Integer(486));
		literals.put(new ANTLRHashString("storage", this), new Integer(496));
		literals.put(new ANTLRHashString("false", this), new Integer(281));
		literals.put(new ANTLRHashString("version", this), new Integer(684));
		literals.put(new ANTLRHashString("restrict_references", this), new Integer(392));
		literals.put(new ANTLRHashString("performance", this), new Integer(659));
		literals.put(new ANTLRHashString("monitoring", this), new Integer(485));
		literals.put(new ANTLRHashString("resetlogs", this), new Integer(616));
		literals.put(new ANTLRHashString("advice", this), new Integer(670));
		literals.put(new ANTLRHashString("for", this), new Integer(349));
		literals.put(new ANTLRHashString("default", this), new Integer(302));
		literals.put(new ANTLRHashString("move", this), new Integer(565));
		literals.put(new ANTLRHashString("unique", this), new Integer(322));
		literals.put(new ANTLRHashString("deallocate", this), new Integer(577));
		literals.put(new ANTLRHashString("row", this), new Integer(250));
		literals.put(new ANTLRHashString("abort", this), new Integer(663));
		literals.put(new ANTLRHashString("returning", this), new Integer(361));
		literals.put(new ANTLRHashString("case", this), new Integer(314));
		literals.put(new ANTLRHashString("nominvalue", this), new Integer(439));
		literals.put(new ANTLRHashString("sysdate", this), new Integer(278));
		literals.put(new ANTLRHashString("supplemental", this), new Integer(522));
		literals.put(new ANTLRHashString("initially", this), new Integer(465));
		literals.put(new ANTLRHashString("nocompress", this), new Integer(516));
		literals.put(new ANTLRHashString("debug", this), new Integer(431));
		literals.put(new ANTLRHashString("into", this), new Integer(355));
		literals.put(new ANTLRHashString("hashkeys", this), new Integer(591));
		literals.put(new ANTLRHashString("null", this), new Integer(279));
		literals.put(new ANTLRHashString("read", this), new Integer(268));
		literals.put(new ANTLRHashString("quiesce", this), new Integer(698));
		literals.put(new ANTLRHashString("online", this), new Integer(551));
		literals.put(new ANTLRHashString("freepools", this), new Integer(500));
		literals.put(new ANTLRHashString("all", this), new Integer(320));
		literals.put(new ANTLRHashString("unlock", this), new Integer(690));
		literals.put(new ANTLRHashString("norely", this), new Integer(458));
		literals.put(new ANTLRHashString("using", this), new Integer(335));
		literals.put(new ANTLRHashString("array", this), new Integer(310));
		literals.put(new ANTLRHashString("having", this), new Integer(341));
		literals.put(new ANTLRHashString("role", this), new Integer(678));
		literals.put(new ANTLRHashString("sequence", this), new Integer(434));
		literals.put(new ANTLRHashString("reads", this), new Integer(501));
		literals.put(new ANTLRHashString("management", this), new Integer(605));
		literals.put(new ANTLRHashString("committed", this), new Integer(374));
		literals.put(new ANTLRHashString("exists", this), new Integer(227));
		literals.put(new ANTLRHashString("maxdatafiles", this), new Integer(599));
		literals.put(new ANTLRHashString("reset", this), new Integer(665));
		literals.put(new ANTLRHashString("specification", this), new Integer(583));
		literals.put(new ANTLRHashString("key", this), new Integer(455));
		literals.put(new ANTLRHashString("matched", this), new Integer(272));
		literals.put(new ANTLRHashString("pctincrease", this), new Integer(543));
		literals.put(new ANTLRHashString("size", this), new Integer(576));
		literals.put(new ANTLRHashString("clob", this), new Integer(505));
		literals.put(new ANTLRHashString("recovery", this), new Integer(630));
		literals.put(new ANTLRHashString("merge", this), new Integer(363));
		literals.put(new ANTLRHashString("nocopy", this), new Integer(386));
		literals.put(new ANTLRHashString("first", this), new Integer(228));
		literals.put(new ANTLRHashString("associate", this), new Integer(409));
		literals.put(new ANTLRHashString("intersect", this), new Integer(353));
		literals.put(new ANTLRHashString("schema", this), new Integer(426));
		literals.put(new ANTLRHashString("referencing", this), new Integer(403));
		literals.put(new ANTLRHashString("delay", this), new Integer(637));
		literals.put(new ANTLRHashString("minus", this), new Integer(354));
		literals.put(new ANTLRHashString("globally", this), new Integer(686));
		literals.put(new ANTLRHashString("shared_pool", this), new Integer(694));
		literals.put(new ANTLRHashString("fetch", this), new Integer(375));
		literals.put(new ANTLRHashString("except", this), new Integer(679));
		literals.put(new ANTLRHashString("noaudit", this), new Integer(415));
		literals.put(new ANTLRHashString("global_name", this), new Integer(664));
		literals.put(new ANTLRHashString("wait", this), new Integer(273));
		literals.put(new ANTLRHashString("replace", this), new Integer(247));
		literals.put(new ANTLRHashString("value", this), new Integer(271));
		literals.put(new ANTLRHashString("exclusive", this), new Integer(371));
		literals.put(new ANTLRHashString("definer", this), new Integer(390));
		literals.put(new ANTLRHashString("cluster", this), new Integer(510));
		literals.put(new ANTLRHashString("statistics", this), new Integer(410));
		literals.put(new ANTLRHashString("write", this), new Integer(256));
		literals.put(new ANTLRHashString("maxtrans", this), new Integer(473));
		literals.put(new ANTLRHashString("compile", this), new Integer(430));
		literals.put(new ANTLRHashString("test", this), new Integer(623));
		literals.put(new ANTLRHashString("comment", this), new Integer(264));
		literals.put(new ANTLRHashString("externally", this), new Integer(685));
		literals.put(new ANTLRHashString("maxinstances", this), new Integer(600));
		literals.put(new ANTLRHashString("levels", this), new Integer(490));
		literals.put(new ANTLRHashString("rowdependencies", this), new Integer(483));
		literals.put(new ANTLRHashString("logfile", this), new Integer(595));
		literals.put(new ANTLRHashString("outer", this), new Integer(286));
		literals.put(new ANTLRHashString("reject", this), new Integer(276));
		literals.put(new ANTLRHashString("unusable", this), new Integer(563));
		literals.put(new ANTLRHashString("full", this), new Integer(230));
		literals.put(new ANTLRHashString("query", this), new Integer(673));
		literals.put(new ANTLRHashString("expire", this), new Integer(638));
		literals.put(new ANTLRHashString("type", this), new Integer(243));
		literals.put(new ANTLRHashString("rnds", this), new Integer(393));
		literals.put(new ANTLRHashString("validate", this), new Integer(463));
		literals.put(new ANTLRHashString("begin", this), new Integer(383));
		literals.put(new ANTLRHashString("notimeout", this), new Integer(635));
		literals.put(new ANTLRHashString("dml", this), new Integer(672));
		literals.put(new ANTLRHashString("recycle", this), new Integer(549));
		literals.put(new ANTLRHashString("flush", this), new Integer(693));
		literals.put(new ANTLRHashString("privileges", this), new Integer(710));
		literals.put(new ANTLRHashString("reverse", this), new Integer(259));
		literals.put(new ANTLRHashString("sets", this), new Integer(265));
		literals.put(new ANTLRHashString("function", this), new Integer(231));
		literals.put(new ANTLRHashString("file", this), new Integer(647));
		literals.put(new ANTLRHashString("off", this), new Integer(611));
		literals.put(new ANTLRHashString("add", this), new Integer(459));
		literals.put(new ANTLRHashString("switch", this), new Integer(695));
		literals.put(new ANTLRHashString("heap", this), new Integer(512));
		literals.put(new ANTLRHashString("with", this), new Integer(330));
		literals.put(new ANTLRHashString("exception_init", this), new Integer(312));
		literals.put(new ANTLRHashString("nested", this), new Integer(491));
		literals.put(new ANTLRHashString("elsif", this), new Integer(376));
		literals.put(new ANTLRHashString("noresetlogs", this), new Integer(617));
		literals.put(new ANTLRHashString("logging", this), new Integer(502));
		literals.put(new ANTLRHashString("before", this), new Integer(398));
		literals.put(new ANTLRHashString("parent", this), new Integer(406));
		literals.put(new ANTLRHashString("availability", this), new Integer(658));
		literals.put(new ANTLRHashString("identified", this), new Integer(588));
		literals.put(new ANTLRHashString("else", this), new Integer(319));
		literals.put(new ANTLRHashString("block", this), new Integer(218));
		literals.put(new ANTLRHashString("rebuild", this), new Integer(562));
		literals.put(new ANTLRHashString("resumable", this), new Integer(674));
		literals.put(new ANTLRHashString("managed", this), new Integer(631));
		literals.put(new ANTLRHashString("authenticated", this), new Integer(589));
		literals.put(new ANTLRHashString("tablespace", this), new Integer(474));
		literals.put(new ANTLRHashString("compute", this), new Integer(552));
	}

	public Token nextToken() throws TokenStreamException {
		Token theRetToken = null;
		tryAgain: for (;;) {
			Token _token = null;
			int _ttype = Token.INVALID_TYPE;
			resetText();
			try { // for char stream error handling
				try { // for lexical error handling
					switch (LA(1)) {
					case '\t':
					case '\n':
					case '\r':
					case ' ': {
						mWHITE_SPACE(true);
						theRetToken = _returnToken;
						break;
					}
					case '"': {
						mQUOTED_IDENTIFIER(true);
						theRetToken = _returnToken;
						break;
					}
					case '#': {
						mHASH(true);
						theRetToken = _returnToken;
						break;
					}
					case '%': {
						mATTRIBUTE(true);
						theRetToken = _returnToken;
						break;
					}
					case '\'': {
						mQUOTED_STRING(true);
						theRetToken = _returnToken;
						break;
					}
					case '(': {
						mOPEN_PARAN(true);
						theRetToken = _returnToken;
						break;
					}
					case ')': {
						mCLOSE_PARAN(true);
						theRetToken = _returnToken;
						break;
					}
					case '+': {
						mPLUS(true);
						theRetToken = _returnToken;
						break;
					}
					case ',': {
						mCOMMA(true);
						theRetToken = _returnToken;
						break;
					}
					case '.':
					case '0':
					case '1':
					case '2':
					case '3':
					case '4':
					case '5':
					case '6':
					case '7':
					case '8':
					case '9': {
						mNUMBER(true);
						theRetToken = _returnToken;
						break;
					}
					case ';': {
						mSEMI_COLON(true);
						theRetToken = _returnToken;
						break;
					}
					case '@': {
						mAT(true);
						theRetToken = _returnToken;
						break;
					}
					case 'a':
					case 'b':
					case 'c':
					case 'd':
					case 'e':
					case 'f':
					case 'g':
					case 'h':
					case 'i':
					case 'j':
					case 'k':
					case 'l':
					case 'm':
					case 'n':
					case 'o':
					case 'p':
					case 'q':
					case 'r':
					case 's':
					case 't':
					case 'u':
					case 'v':
					case 'w':
					case 'x':
					case 'y':
					case 'z': {
						mIDENTIFIER(true);
						theRetToken = _returnToken;
						break;
					}
					case '|': {
						mCONCAT(true);
						theRetToken = _returnToken;
						break;
					}
					default:
						if ((LA(1) == '/') && (LA(2) == '*')) {
							mMULTI_LINE_COMMENT(true);
							theRetToken = _returnToken;
						} else if ((LA(1) == '-') && (LA(2) == '-')) {
							mSINGLE_LINE_COMMENT(true);
							theRetToken = _returnToken;
						} else if ((LA(1) == '*') && (LA(2) == '*')) {
							mEXPONENT(true);
							theRetToken = _returnToken;
						} else if ((LA(1) == '=') && (LA(2) == '>')) {
							mASSOCIATION(true);
							theRetToken = _returnToken;
						} else if ((LA(1) == '<') && (LA(2) == '<')) {
							mSTART_LABEL(true);
							theRetToken = _returnToken;
						} else if ((LA(1) == '>') && (LA(2) == '>')) {
							mEND_LABEL(true);
							theRetToken = _returnToken;
						} else if ((LA(1) == ':') && ((LA(2) >= 'a') && (LA(2) <= 'z'))) {
							mBIND_VARIABLE(true);
							theRetToken = _returnToken;
						} else if ((LA(1) == ':') && (LA(2) == '=')) {
							mASSIGN(true);
							theRetToken = _returnToken;
						} else if (LA(1) == '-') {
							mMINUS(true);
							theRetToken = _returnToken;
						} else if (LA(1) == '*') {
							mMULTIPLY(true);
							theRetToken = _returnToken;
						} else if (LA(1) == '/') {
							mDIVIDE(true);
							theRetToken = _returnToken;
						} else if (LA(1) == ':') {
							mCOLON(true);
							theRetToken = _returnToken;
						} else if (LA(1) == '=') {
							mEQ(true);
							theRetToken = _returnToken;
						} else if ((LA(1) == '!') || (LA(1) == '<') || (LA(1) == '^')) {
							mNE(true);
							theRetToken = _returnToken;
						} else if (LA(1) == '>') {
							mGE(true);
							theRetToken = _returnToken;
						} else if (_tokenSet_0.member(LA(1))) {
							mERRORCHAR(true);
							theRetToken = _returnToken;
						} else if (LA(1) == EOF_CHAR) {
							uponEOF();
							_returnToken = makeToken(Token.EOF_TYPE);
						} else {
							throw new NoViableAltForCharException(LA(1), getFilename(), getLine(),
									getColumn());
						}
					}
					if (_returnToken == null) {
						continue tryAgain; // found SKIP token
					}
					_ttype = _returnToken.getType();
					_returnToken.setType(_ttype);
					return _returnToken;
				} catch (RecognitionException e) {
					throw new TokenStreamRecognitionException(e);
				}
			} catch (CharStreamException cse) {
				if (cse instanceof CharStreamIOException) {
					throw new TokenStreamIOException(((CharStreamIOException) cse).io);
				} else {
					throw new TokenStreamException(cse.getMessage());
				}
			}
		}
	}

	public final void mMULTI_LINE_COMMENT(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = MULTI_LINE_COMMENT;
		match("/*");
		for (;;) {
			if ((LA(1) == '*') && (LA(2) >= '\u0003') && (LA(2) <= '\ufffe') && (LA(3) >= '\u0003')
					&& (LA(3) <= '\ufffe') && (LA(2) != '/')) {
				match('*');
			} else if ((LA(1) == '\r') && (LA(2) == '\n') && (LA(3) >= '\u0003')
					&& (LA(3) <= '\ufffe')) {
				match('\r');
				match('\n');
				if (inputState.guessing == 0) {
					newline();
				}
			} else if ((LA(1) == '\r') && (LA(2) >= '\u0003') && (LA(2) <= '\ufffe')
					&& (LA(3) >= '\u0003') && (LA(3) <= '\ufffe')) {
				match('\r');
				if (inputState.guessing == 0) {
					newline();
				}
			} else if (LA(1) == '\n') {
				match('\n');
				if (inputState.guessing == 0) {
					newline();
				}
			} else if ((_tokenSet_1.member(LA(1)))) {
				{
					match(_tokenSet_1);
				}
			} else {
				break;
			}
		}
		match("*/");
		if (inputState.guessing == 0) {
			String tText = new String(text.getBuffer(), _begin, text.length() - _begin);
			// comments starting with "/*+" are optimizer hints
			if (tText.startsWith("/*+")) {
				_ttype = 9;
			} else if (!tokenStream) {
				_ttype = Token.SKIP;
			}
		}
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mSINGLE_LINE_COMMENT(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = SINGLE_LINE_COMMENT;
		match("--");
		{
			while ((_tokenSet_2.member(LA(1)))) {
				{
					match(_tokenSet_2);
				}
			}
		}
		if (inputState.guessing == 0) {
			if (!tokenStream) {
				_ttype = Token.SKIP;
			}
		}
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mWHITE_SPACE(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = WHITE_SPACE;
		{
			int _cnt11 = 0;
			_loop11: for (;;) {
				switch (LA(1)) {
				case ' ': {
					match(' ');
					break;
				}
				case '\t': {
					match('\t');
					break;
				}
				case '\n': {
					match('\n');
					if (inputState.guessing == 0) {
						newline();
					}
					break;
				}
				default:
					if ((LA(1) == '\r') && (LA(2) == '\n')) {
						match('\r');
						match('\n');
						if (inputState.guessing == 0) {
							newline();
						}
					} else if (LA(1) == '\r') {
						match('\r');
						if (inputState.guessing == 0) {
							newline();
						}
					} else {
						if (_cnt11 >= 1) {
							break _loop11;
						} else {
							throw new NoViableAltForCharException(LA(1), getFilename(), getLine(),
									getColumn());
						}
					}
				}
				_cnt11++;
			}
		}
		if (inputState.guessing == 0) {
			if (!tokenStream) {
				_ttype = Token.SKIP;
			}
		}
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mQUOTED_STRING(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = QUOTED_STRING;
		match('\'');
		{
			for (;;) {
				if ((LA(1) == '\r') && (LA(2) == '\n') && (LA(3) >= '\u0003')
						&& (LA(3) <= '\ufffe')) {
					match('\r');
					match('\n');
					if (inputState.guessing == 0) {
						newline();
					}
				} else if ((LA(1) == '\'') && (LA(2) == '\'')) {
					match('\'');
					match('\'');
				} else if ((LA(1) == '\r') && (LA(2) >= '\u0003') && (LA(2) <= '\ufffe')) {
					match('\r');
					if (inputState.guessing == 0) {
						newline();
					}
				} else if (LA(1) == '\n') {
					match('\n');
					if (inputState.guessing == 0) {
						newline();
					}
				} else if ((_tokenSet_3.member(LA(1)))) {
					match(_tokenSet_3);
				} else {
					break;
				}
			}
		}
		match('\'');
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mPLUS(boolean _createToken) throws RecognitionException, CharStreamException,
			TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = PLUS;
		match('+');
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mMINUS(boolean _createToken) throws RecognitionException, CharStreamException,
			TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = MINUS;
		match('-');
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mMULTIPLY(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = MULTIPLY;
		match('*');
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mDIVIDE(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = DIVIDE;
		match('/');
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mHASH(boolean _createToken) throws RecognitionException, CharStreamException,
			TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = HASH;
		match('#');
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	protected final void mINTEGER(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = INTEGER;
		{
			int _cnt24 = 0;
			_loop24: do {
				if (((LA(1) >= '0') && (LA(1) <= '9'))) {
					matchRange('0', '9');
				} else {
					break _loop24;
				}
				_cnt24++;
			} while (true);
			if (_cnt24 < 1) {
				throw new NoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
			}
		}
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mNUMBER(boolean _createToken) throws RecognitionException, CharStreamException,
			TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = NUMBER;
		boolean synPredMatched27 = false;
		if ((((LA(1) >= '0') && (LA(1) <= '9')))
				&& (_tokenSet_4.member(LA(2))) && (_tokenSet_4.member(LA(3)))) {
			int _m27 = mark();
			synPredMatched27 = true;
			inputState.guessing++;
			try {
				{
					mINTEGER(false);
					match('.');
					mINTEGER(false);
				}
			} catch (RecognitionException pe) {
				synPredMatched27 = false;
			}
			rewind(_m27);
			inputState.guessing--;
		}
		if (synPredMatched27) {
			mINTEGER(false);
			match('.');
			mINTEGER(false);
			{
				if (LA(1) == 'e') {
					match('e');
					switch (LA(1)) {
					case '+': {
						mPLUS(false);
						break;
					}
					case '-': {
						mMINUS(false);
						break;
					}
					case '0':
					case '1':
					case '2':
					case '3':
					case '4':
					case '5':
					case '6':
					case '7':
					case '8':
					case '9': {
						break;
					}
					default: {
						throw new NoViableAltForCharException(LA(1), getFilename(), getLine(),
								getColumn());
					}
					}
					mINTEGER(false);
				}
			}
		} else {
			boolean synPredMatched31 = false;
			if (((LA(1) == '.') && ((LA(2) >= '0') && (LA(2) <= '9')))) {
				int _m31 = mark();
				synPredMatched31 = true;
				inputState.guessing++;
				try {
					{
						match('.');
						mINTEGER(false);
					}
				} catch (RecognitionException pe) {
					synPredMatched31 = false;
				}
				rewind(_m31);
				inputState.guessing--;
			}
			if (synPredMatched31) {
				match('.');
				mINTEGER(false);
				{
					if (LA(1) == 'e') {
						match('e');
						switch (LA(1)) {
						case '+': {
							mPLUS(false);
							break;
						}
						case '-': {
							mMINUS(false);
							break;
						}
						case '0':
						case '1':
						case '2':
						case '3':
						case '4':
						case '5':
						case '6':
						case '7':
						case '8':
						case '9': {
							break;
						}
						default: {
							throw new NoViableAltForCharException(LA(1), getFilename(), getLine(),
									getColumn());
						}
						}
						mINTEGER(false);
					}
				}
			} else {
				boolean synPredMatched39 = false;
				if (((LA(1) == '.') && (LA(2) == '.'))) {
					int _m39 = mark();
					synPredMatched39 = true;
					inputState.guessing++;
					try {
						{
							match('.');
							match('.');
						}
					} catch (RecognitionException pe) {
						synPredMatched39 = false;
					}
					rewind(_m39);
					inputState.guessing--;
				}
				if (synPredMatched39) {
					match('.');
					match('.');
					if (inputState.guessing == 0) {
						// range operator ".."
						_ttype = 4;
					}
				} else {
					boolean synPredMatched35 = false;
					if ((((LA(1) >= '0') && (LA(1) <= '9')))) {
						int _m35 = mark();
						synPredMatched35 = true;
						inputState.guessing++;
						try {
							{
								mINTEGER(false);
							}
						} catch (RecognitionException pe) {
							synPredMatched35 = false;
						}
						rewind(_m35);
						inputState.guessing--;
					}
					if (synPredMatched35) {
						mINTEGER(false);
						{
							if (LA(1) == 'e') {
								match('e');
								switch (LA(1)) {
								case '+': {
									mPLUS(false);
									break;
								}
								case '-': {
									mMINUS(false);
									break;
								}
								case '0':
								case '1':
								case '2':
								case '3':
								case '4':
								case '5':
								case '6':
								case '7':
								case '8':
								case '9': {
									break;
								}
								default: {
									throw new NoViableAltForCharException(LA(1), getFilename(), getLine(),
											getColumn());
								}
								}
								mINTEGER(false);
							}
						}
					} else if ((LA(1) == '.')) {
						match('.');
						if (inputState.guessing == 0) {
							// single dot
							_ttype = 5;
						}
					} else {
						throw new NoViableAltForCharException(LA(1), getFilename(), getLine(),
								getColumn());
					}
				}
			}
		}
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mIDENTIFIER(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = IDENTIFIER;
		matchRange('a', 'z');
		{
			_loop43: do {
				switch (LA(1)) {
				case 'a':
				case 'b':
				case 'c':
				case 'd':
				case 'e':
				case 'f':
				case 'g':
				case 'h':
				case 'i':
				case 'j':
				case 'k':
				case 'l':
				case 'm':
				case 'n':
				case 'o':
				case 'p':
				case 'q':
				case 'r':
				case 's':
				case 't':
				case 'u':
				case 'v':
				case 'w':
				case 'x':
				case 'y':
				case 'z': {
					matchRange('a', 'z');
					break;
				}
				case '0':
				case '1':
				case '2':
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9': {
					matchRange('0', '9');
					break;
				}
				case '#': {
					match('#');
					break;
				}
				case '$': {
					match('$');
					break;
				}
				case '_': {
					match('_');
					break;
				}
				default: {
					break _loop43;
				}
				}
			} while (true);
		}
		_ttype = testLiteralsTable(_ttype);
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mCONCAT(boolean _createToken) throws RecognitionException, CharStreamException,
			TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = CONCAT;
		match("||");
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mSEMI_COLON(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = SEMI_COLON;
		match(';');
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mCOLON(boolean _createToken) throws RecognitionException, CharStreamException,
			TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = COLON;
		match(':');
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mAT(boolean _createToken) throws RecognitionException, CharStreamException,
			TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = AT;
		match('@');
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mEQ(boolean _createToken) throws RecognitionException, CharStreamException,
			TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = EQ;
		match('=');
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mNE(boolean _createToken) throws RecognitionException, CharStreamException,
			TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = NE;
		switch (LA(1)) {
		case '^': {
			match("^=");
			break;
		}
		case '!': {
			match("!=");
			break;
		}
		case '<': {
			{
				match('<');
				if (inputState.guessing == 0) {
					// less than
					_ttype = 6;
				}
				{
					switch (LA(1)) {
					case '=': {
						match('=');
						if (inputState.guessing == 0) {
							// less than or equal
							_ttype = 8;
						}
						break;
					}
					case '>': {
						match('>');
						if (inputState.guessing == 0) {
							_ttype = NE;
						}
						break;
					}
					default:
						;
					}
				}
			}
			break;
		}
		default: {
			throw new NoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
		}
		}
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mGE(boolean _createToken) throws RecognitionException, CharStreamException,
			TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = GE;
		match('>');
		if (inputState.guessing == 0) {
			// greater than
			_ttype = 7;
		}
		{
			if (LA(1) == '=') {
				match('=');
				if (inputState.guessing == 0) {
					_ttype = GE;
				}
			}
		}
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mCOMMA(boolean _createToken) throws RecognitionException, CharStreamException,
			TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = COMMA;
		match(',');
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mOPEN_PARAN(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = OPEN_PARAN;
		match('(');
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mCLOSE_PARAN(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = CLOSE_PARAN;
		match(')');
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mQUOTED_IDENTIFIER(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = QUOTED_IDENTIFIER;
		match('"');
		{
			for (;;) {
				if ((LA(1) == '\r') && (LA(2) == '\n') && (LA(3) >= '\u0003')
						&& (LA(3) <= '\ufffe')) {
					match('\r');
					match('\n');
					if (inputState.guessing == 0) {
						newline();
					}
				} else if ((LA(1) == '\r') && (LA(2) >= '\u0003') && (LA(2) <= '\ufffe')) {
					match('\r');
					if (inputState.guessing == 0) {
						newline();
					}
				} else if ((LA(1) == '"') && (LA(2) == '"')) {
					match('"');
					match('"');
				} else if (LA(1) == '\n') {
					match('\n');
					if (inputState.guessing == 0) {
						newline();
					}
				} else if ((_tokenSet_5.member(LA(1)))) {
					match(_tokenSet_5);
				} else {
					break;
				}
			}
		}
		match('"');
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mATTRIBUTE(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = ATTRIBUTE;
		match('%');
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mEXPONENT(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = EXPONENT;
		match("**");
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mASSOCIATION(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = ASSOCIATION;
		match("=>");
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mSTART_LABEL(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = START_LABEL;
		match("<<");
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mEND_LABEL(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = END_LABEL;
		match(">>");
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mBIND_VARIABLE(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = BIND_VARIABLE;
		match(':');
		mIDENTIFIER(false);
		{
			if (LA(1) == '.') {
				{
					match('.');
					mIDENTIFIER(false);
				}
			}
		}
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mASSIGN(boolean _createToken) throws RecognitionException, CharStreamException,
			TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = ASSIGN;
		match(":=");
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	public final void mERRORCHAR(boolean _createToken) throws RecognitionException,
			CharStreamException, TokenStreamException {
		Token _token = null;
		int _begin = text.length();
		int _ttype = ERRORCHAR;
		match(_tokenSet_0);
		if (_createToken && (_token == null) && (_ttype != Token.SKIP)) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length() - _begin));
		}
		_returnToken = _token;
	}

	private static final long[] mk_tokenSet_0() {
		long[] data = new long[2048];
		data[0] = -9223371688962434568L;
		data[1] = -1729382249394077698L;
		for (int i = 2; i <= 1022; i++) {
			data[i] = -1L;
		}
		data[1023] = 9223372036854775807L;
		return data;
	}

	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());

	private static final long[] mk_tokenSet_1() {
		long[] data = new long[2048];
		data[0] = -4398046520328L;
		for (int i = 1; i <= 1022; i++) {
			data[i] = -1L;
		}
		data[1023] = 9223372036854775807L;
		return data;
	}

	public static final BitSet _tokenSet_1 = new BitSet(mk_tokenSet_1());

	private static final long[] mk_tokenSet_2() {
		long[] data = new long[2048];
		data[0] = -9224L;
		for (int i = 1; i <= 1022; i++) {
			data[i] = -1L;
		}
		data[1023] = 9223372036854775807L;
		return data;
	}

	public static final BitSet _tokenSet_2 = new BitSet(mk_tokenSet_2());

	private static final long[] mk_tokenSet_3() {
		long[] data = new long[2048];
		data[0] = -549755823112L;
		for (int i = 1; i <= 1022; i++) {
			data[i] = -1L;
		}
		data[1023] = 9223372036854775807L;
		return data;
	}

	public static final BitSet _tokenSet_3 = new BitSet(mk_tokenSet_3());

	private static final long[] mk_tokenSet_4() {
		long[] data = new long[1025];
		data[0] = 288019269919178752L;
		return data;
	}

	public static final BitSet _tokenSet_4 = new BitSet(mk_tokenSet_4());

	private static final long[] mk_tokenSet_5() {
		long[] data = new long[2048];
		data[0] = -17179878408L;
		for (int i = 1; i <= 1022; i++) {
			data[i] = -1L;
		}
		data[1023] = 9223372036854775807L;
		return data;
	}

	public static final BitSet _tokenSet_5 = new BitSet(mk_tokenSet_5());

}
