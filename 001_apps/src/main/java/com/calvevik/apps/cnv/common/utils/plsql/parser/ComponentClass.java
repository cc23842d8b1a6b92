/*
 * Gives each kind of parser component a fixed string key and turns such keys back into constants.
 * Each constant overrides the abstract propertyName with a literal made of "comp." followed by
 * that constant's own name, so keys are unique because constant names are. fromPropertyName walks
 * values() in declaration order, compares the argument against each key with String.equals, and
 * returns the first match or null when nothing matches. The constants hold no fields and the
 * literals cannot change, so the only shared state is the fixed set of constants, and calls may
 * come in any order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.parser;

/**
 * Because every constant carries its own class body, each one is an instance of an anonymous
 * subclass of this enum, so getClass() on a constant is not ComponentClass.class; use
 * getDeclaringClass() when the enum type itself is needed. Identity comparison with ==, switch
 * statements, EnumSet and EnumMap behave as for any enum and are not affected by the bodies.
 */
public enum ComponentClass {
    /**
     * Declaration order fixes ordinal(), compareTo and the order of values(): AndOperator has
     * ordinal 0 and is the first key fromPropertyName compares. Inserting a constant above another
     * shifts that other constant's ordinal up by one, which matters to anything that stores or
     * compares ordinals; constants added at the end of the list leave existing ordinals unchanged.
     */
    AndOperator {
        // The override only returns a string literal, so it has no side effects and hands back the
        // same interned String on every call; every constant body below follows this same
        // single-return pattern.
        @Override
        public String propertyName() {
            // The key must equal the constant name after the prefix, letter for letter and in the
            // same case, because fromPropertyName uses exact equals: "comp.AndOperator" finds this
            // constant, while "comp.andOperator", or "AndOperator" without the prefix, returns
            // null.
            return "comp.AndOperator";
        }
    },
    AnonymousBlock {
        @Override
        public String propertyName() {
            return "comp.AnonymousBlock";
        }
    },
    AssignmentStatement {
        @Override
        public String propertyName() {
            return "comp.AssignmentStatement";
        }
    },
    BetweenOperator {
        @Override
        public String propertyName() {
            return "comp.BetweenOperator";
        }
    },
    BindArgument {
        @Override
        public String propertyName() {
            return "comp.BindArgument";
        }
    },
    BulkCollectIntoClause {
        @Override
        public String propertyName() {
            return "comp.BulkCollectIntoClause";
        }
    },
    CloseStatement {
        @Override
        public String propertyName() {
            return "comp.CloseStatement";
        }
    },
    CommitStatement {
        @Override
        public String propertyName() {
            return "comp.CommitStatement";
        }
    },
    CompoundExpression {
        @Override
        public String propertyName() {
            return "comp.CompoundExpression";
        }
    },
    ConcatOperator {
        @Override
        public String propertyName() {
            return "comp.ConcatOperator";
        }
    },
    ConstantDeclaration {
        @Override
        public String propertyName() {
            return "comp.ConstantDeclaration";
        }
    },
    /**
     * The key comp.Cursor is the leading part of the keys of CursorAttribute, CursorDeclaration
     * and CursorSpecification. Since lookup compares whole strings rather than prefixes,
     * "comp.CursorDeclaration" still maps to CursorDeclaration even though Cursor is compared
     * earlier in the loop; a startsWith comparison would make Cursor swallow all three.
     */
    Cursor {
        @Override
        public String propertyName() {
            return "comp.Cursor";
        }
    },
    CursorAttribute {
        @Override
        public String propertyName() {
            return "comp.CursorAttribute";
        }
    },
    CursorDeclaration {
        @Override
        public String propertyName() {
            return "comp.CursorDeclaration";
        }
    },
    CursorSpecification {
        @Override
        public String propertyName() {
            return "comp.CursorSpecification";
        }
    },
    DeleteStatement {
        @Override
        public String propertyName() {
            return "comp.DeleteStatement";
        }
    },
    /**
     * The list is mostly alphabetical but not entirely, as PipeRowStatement between
     * DeleteStatement and DivideOperator shows, so values() cannot be binary-searched by name or
     * key; position affects only ordinals and lookup order, never which constant a key maps to.
     */
    PipeRowStatement {
        @Override
        public String propertyName() {
            return "comp.PipeRowStatement";
        }
    },
    DivideOperator {
        @Override
        public String propertyName() {
            return "comp.DivideOperator";
        }
    },
    /**
     * Constants with capitalised abbreviations such as EQ, GE, GT, LE, LT and NE keep both
     * capitals in the key, so a lookup for comp.EqOperator or comp.NeOperator finds nothing and
     * returns null.
     */
    EQOperator {
        @Override
        public String propertyName() {
            return "comp.EQOperator";
        }
    },
    ElsifStatement {
        @Override
        public String propertyName() {
            return "comp.ElsifStatement";
        }
    },
    /**
     * Inside this enum an unqualified Exception used as an expression resolves to this constant,
     * because the Java name rules prefer a variable over a type when a simple name could mean
     * either; in type positions such as a catch clause or a throws list it still means
     * java.lang.Exception.
     */
    Exception {
        @Override
        public String propertyName() {
            return "comp.Exception";
        }
    },
    /**
     * ExceptionDeclaration and ExceptionHandler share the leading text comp.Exception with the
     * Exception constant above; exact matching keeps the three keys apart.
     */
    ExceptionDeclaration {
        @Override
        public String propertyName() {
            return "comp.ExceptionDeclaration";
        }
    },
    ExceptionHandler {
        @Override
        public String propertyName() {
            return "comp.ExceptionHandler";
        }
    },
    ExecuteImmediateStatement {
        @Override
        public String propertyName() {
            return "comp.ExecuteImmediateStatement";
        }
    },
    ExitStatement {
        @Override
        public String propertyName() {
            return "comp.ExitStatement";
        }
    },
    ExponentOperator {
        @Override
        public String propertyName() {
            return "comp.ExponentOperator";
        }
    },
    FetchStatement {
        @Override
        public String propertyName() {
            return "comp.FetchStatement";
        }
    },
    FieldDeclaration {
        @Override
        public String propertyName() {
            return "comp.FieldDeclaration";
        }
    },
    ForRangeLoopStatement {
        @Override
        public String propertyName() {
            return "comp.ForRangeLoopStatement";
        }
    },
    /**
     * ForRecordInCursorLoopStatement and ForRecordInQueryLoopStatement differ only in the middle
     * of the key, so a lookup must carry the full key; there is no partial or fuzzy match, and a
     * key with either middle word misspelled returns null.
     */
    ForRecordInCursorLoopStatement {
        @Override
        public String propertyName() {
            return "comp.ForRecordInCursorLoopStatement";
        }
    },
    ForRecordInQueryLoopStatement {
        @Override
        public String propertyName() {
            return "comp.ForRecordInQueryLoopStatement";
        }
    },
    ForallStatement {
        @Override
        public String propertyName() {
            return "comp.ForallStatement";
        }
    },
    /**
     * ResultCacheClause sits out of alphabetical place between ForallStatement and
     * FunctionDeclaration; as with PipeRowStatement, its position shapes only ordinal() and how
     * many comparisons a lookup makes before reaching it.
     */
    ResultCacheClause {
        @Override
        public String propertyName() {
            return "comp.ResultCacheClause";
        }
    },
    FunctionDeclaration {
        @Override
        public String propertyName() {
            return "comp.FunctionDeclaration";
        }
    },
    FunctionSpecification {
        @Override
        public String propertyName() {
            return "comp.FunctionSpecification";
        }
    },
    GEOperator {
        @Override
        public String propertyName() {
            return "comp.GEOperator";
        }
    },
    GTOperator {
        @Override
        public String propertyName() {
            return "comp.GTOperator";
        }
    },
    GotoStatement {
        @Override
        public String propertyName() {
            return "comp.GotoStatement";
        }
    },
    IfStatement {
        @Override
        public String propertyName() {
            return "comp.IfStatement";
        }
    },
    InOperator {
        @Override
        public String propertyName() {
            return "comp.InOperator";
        }
    },
    IndexByTableTypeDefinition {
        @Override
        public String propertyName() {
            return "comp.IndexByTableTypeDefinition";
        }
    },
    InsertStatement {
        @Override
        public String propertyName() {
            return "comp.InsertStatement";
        }
    },
    IntoClause {
        @Override
        public String propertyName() {
            return "comp.IntoClause";
        }
    },
    LEOperator {
        @Override
        public String propertyName() {
            return "comp.LEOperator";
        }
    },
    LTOperator {
        @Override
        public String propertyName() {
            return "comp.LTOperator";
        }
    },
    LikeOperator {
        @Override
        public String propertyName() {
            return "comp.LikeOperator";
        }
    },
    /**
     * MultisetOperator's key is the trailing part of SubMultisetOperator's key; a suffix is no
     * more a match than a prefix under equals, so "comp.SubMultisetOperator" returns
     * SubMultisetOperator and never MultisetOperator.
     */
    MultisetOperator {
        @Override
        public String propertyName() {
            return "comp.MultisetOperator";
        }
    },
    SubMultisetOperator {
        @Override
        public String propertyName() {
            return "comp.SubMultisetOperator";
        }
    },
    MemberOperator {
        @Override
        public String propertyName() {
            return "comp.MemberOperator";
        }
    },
    TimezoneOperator {
        @Override
        public String propertyName() {
            return "comp.TimezoneOperator";
        }
    },
    /**
     * Literal and the later SqlLiteral have different keys, comp.Literal and comp.SqlLiteral, so
     * fromPropertyName never maps one onto the other; the same holds for other pairs of similarly
     * named constants, such as NotOperator and SqlNot, or IntervalYMExpression and SqlIntervalYM.
     */
    Literal {
        @Override
        public String propertyName() {
            return "comp.Literal";
        }
    },
    /**
     * IntervalYMExpression and IntervalDSExpression differ only in two letters of their keys, and
     * those letters are case-sensitive; "comp.IntervalymExpression" finds neither constant.
     */
    IntervalYMExpression {
        @Override
        public String propertyName() {
            return "comp.IntervalYMExpression";
        }
    },
    IntervalDSExpression {
        @Override
        public String propertyName() {
            return "comp.IntervalDSExpression";
        }
    },
    LockTableStatement {
        @Override
        public String propertyName() {
            return "comp.LockTableStatement";
        }
    },
    MinusOperator {
        @Override
        public String propertyName() {
            return "comp.MinusOperator";
        }
    },
    ModuloOperator {
        @Override
        public String propertyName() {
            return "comp.ModuloOperator";
        }
    },
    MultiplyOperator {
        @Override
        public String propertyName() {
            return "comp.MultiplyOperator";
        }
    },
    NEOperator {
        @Override
        public String propertyName() {
            return "comp.NEOperator";
        }
    },
    NamedTypeSpecification {
        @Override
        public String propertyName() {
            return "comp.NamedTypeSpecification";
        }
    },
    NotOperator {
        @Override
        public String propertyName() {
            return "comp.NotOperator";
        }
    },
    /**
     * NullOperator, NullStatement and SqlNull are three separate constants with three separate
     * keys; a lookup for comp.Null matches none of them and returns null.
     */
    NullOperator {
        @Override
        public String propertyName() {
            return "comp.NullOperator";
        }
    },
    EmptyOperator {
        @Override
        public String propertyName() {
            return "comp.EmptyOperator";
        }
    },
    /**
     * The key keeps the mixed case of NaN, so comp.NanOperator or comp.NANOperator return null;
     * the same applies to SqlNaN further down.
     */
    NaNOperator {
        @Override
        public String propertyName() {
            return "comp.NaNOperator";
        }
    },
    InfiniteOperator {
        @Override
        public String propertyName() {
            return "comp.InfiniteOperator";
        }
    },
    SetOperator {
        @Override
        public String propertyName() {
            return "comp.SetOperator";
        }
    },
    NullStatement {
        @Override
        public String propertyName() {
            return "comp.NullStatement";
        }
    },
    /**
     * OpenForExpressionStatement, OpenForQueryStatement and OpenStatement share the leading text
     * comp.Open, and only the exact comparison in fromPropertyName keeps them apart.
     */
    OpenForExpressionStatement {
        @Override
        public String propertyName() {
            return "comp.OpenForExpressionStatement";
        }
    },
    OpenForQueryStatement {
        @Override
        public String propertyName() {
            return "comp.OpenForQueryStatement";
        }
    },
    OpenStatement {
        @Override
        public String propertyName() {
            return "comp.OpenStatement";
        }
    },
    OrOperator {
        @Override
        public String propertyName() {
            return "comp.OrOperator";
        }
    },
    /**
     * CastOperator and the later CastFunction are separate constants whose keys differ in their
     * last word, so each key round-trips to its own constant only.
     */
    CastOperator {
        @Override
        public String propertyName() {
            return "comp.CastOperator";
        }
    },
    PackageBodyDeclaration {
        @Override
        public String propertyName() {
            return "comp.PackageBodyDeclaration";
        }
    },
    PackageHeaderDeclaration {
        @Override
        public String propertyName() {
            return "comp.PackageHeaderDeclaration";
        }
    },
    /**
     * Parameter's key is the leading part of the ParameterList and ParameterDeclaration keys that
     * follow it; fromPropertyName reaches Parameter first but skips it for either longer key,
     * because equals compares the full length.
     */
    Parameter {
        @Override
        public String propertyName() {
            return "comp.Parameter";
        }
    },
    ParameterList {
        @Override
        public String propertyName() {
            return "comp.ParameterList";
        }
    },
    ParameterDeclaration {
        @Override
        public String propertyName() {
            return "comp.ParameterDeclaration";
        }
    },
    PlsqlBlock {
        @Override
        public String propertyName() {
            return "comp.PlsqlBlock";
        }
    },
    PlsqlExpression {
        @Override
        public String propertyName() {
            return "comp.PlsqlExpression";
        }
    },
    PlusOperator {
        @Override
        public String propertyName() {
            return "comp.PlusOperator";
        }
    },
    PragmaExceptionInit {
        @Override
        public String propertyName() {
            return "comp.PragmaExceptionInit";
        }
    },
    PragmaRestrictReferences {
        @Override
        public String propertyName() {
            return "comp.PragmaRestrictReferences";
        }
    },
    PragmaInterface {
        @Override
        public String propertyName() {
            return "comp.PragmaInterface";
        }
    },
    PragmaAutonomousTransaction {
        @Override
        public String propertyName() {
            return "comp.PragmaAutonomousTransaction";
        }
    },
    ProcedureDeclaration {
        @Override
        public String propertyName() {
            return "comp.ProcedureDeclaration";
        }
    },
    ProcedureSpecification {
        @Override
        public String propertyName() {
            return "comp.ProcedureSpecification";
        }
    },
    RaiseStatement {
        @Override
        public String propertyName() {
            return "comp.RaiseStatement";
        }
    },
    RecordTypeDefinition {
        @Override
        public String propertyName() {
            return "comp.RecordTypeDefinition";
        }
    },
    RefCursorTypeDefinition {
        @Override
        public String propertyName() {
            return "comp.RefCursorTypeDefinition";
        }
    },
    RefCursorTypeSpecification {
        @Override
        public String propertyName() {
            return "comp.RefCursorTypeSpecification";
        }
    },
    IntervalTypeSpecification {
        @Override
        public String propertyName() {
            return "comp.IntervalTypeSpecification";
        }
    },
    ReturnStatement {
        @Override
        public String propertyName() {
            return "comp.ReturnStatement";
        }
    },
    RollbackStatement {
        @Override
        public String propertyName() {
            return "comp.RollbackStatement";
        }
    },
    SavepointStatement {
        @Override
        public String propertyName() {
            return "comp.SavepointStatement";
        }
    },
    SelectIntoStatement {
        @Override
        public String propertyName() {
            return "comp.SelectIntoStatement";
        }
    },
    SetTransactionStatement {
        @Override
        public String propertyName() {
            return "comp.SetTransactionStatement";
        }
    },
    SimpleLoopStatement {
        @Override
        public String propertyName() {
            return "comp.SimpleLoopStatement";
        }
    },
    SubTypeDefinition {
        @Override
        public String propertyName() {
            return "comp.SubTypeDefinition";
        }
    },
    /**
     * Table and Type have short keys, comp.Table and comp.Type, that are the leading parts of
     * other keys such as comp.TypeConstructorExpression; exact matching means a lookup for
     * comp.Type returns Type only.
     */
    Table {
        @Override
        public String propertyName() {
            return "comp.Table";
        }
    },
    Type {
        @Override
        public String propertyName() {
            return "comp.Type";
        }
    },
    UnaryMinusOperator {
        @Override
        public String propertyName() {
            return "comp.UnaryMinusOperator";
        }
    },
    UnaryPlusOperator {
        @Override
        public String propertyName() {
            return "comp.UnaryPlusOperator";
        }
    },
    TypeConstructorExpression {
        @Override
        public String propertyName() {
            return "comp.TypeConstructorExpression";
        }
    },
    UpdateStatement {
        @Override
        public String propertyName() {
            return "comp.UpdateStatement";
        }
    },
    /**
     * Variable's key leads the keys of VariableAttributeTypeSpecification and VariableDeclaration,
     * which come right after it; as with Cursor and Parameter, only a full-length match returns
     * Variable.
     */
    Variable {
        @Override
        public String propertyName() {
            return "comp.Variable";
        }
    },
    VariableAttributeTypeSpecification {
        @Override
        public String propertyName() {
            return "comp.VariableAttributeTypeSpecification";
        }
    },
    VariableDeclaration {
        @Override
        public String propertyName() {
            return "comp.VariableDeclaration";
        }
    },
    SimpleVariableNode {
        @Override
        public String propertyName() {
            return "comp.SimpleVariableNode";
        }
    },
    VarrayTypeDefinition {
        @Override
        public String propertyName() {
            return "comp.VarrayTypeDefinition";
        }
    },
    ViewQuery {
        @Override
        public String propertyName() {
            return "comp.ViewQuery";
        }
    },
    ViewConstraint {
        @Override
        public String propertyName() {
            return "comp.ViewConstraint";
        }
    },
    WhileLoopStatement {
        @Override
        public String propertyName() {
            return "comp.WhileLoopStatement";
        }
    },
    MergeStatement {
        @Override
        public String propertyName() {
            return "comp.MergeStatement";
        }
    },
    ContinueStatement {
        @Override
        public String propertyName() {
            return "comp.ContinueStatement";
        }
    },
    /**
     * CaseStatementOption, SimpleCaseStatement and SearchedCaseStatement have an Expression-named
     * trio just below; the keys differ in the Statement or Expression word, so each lookup
     * resolves to one set only.
     */
    CaseStatementOption {
        @Override
        public String propertyName() {
            return "comp.CaseStatementOption";
        }
    },
    SimpleCaseStatement {
        @Override
        public String propertyName() {
            return "comp.SimpleCaseStatement";
        }
    },
    SearchedCaseStatement {
        @Override
        public String propertyName() {
            return "comp.SearchedCaseStatement";
        }
    },
    CaseExpressionOption {
        @Override
        public String propertyName() {
            return "comp.CaseExpressionOption";
        }
    },
    SimpleCaseExpression {
        @Override
        public String propertyName() {
            return "comp.SimpleCaseExpression";
        }
    },
    SearchedCaseExpression {
        @Override
        public String propertyName() {
            return "comp.SearchedCaseExpression";
        }
    },
    UsingClause {
        @Override
        public String propertyName() {
            return "comp.UsingClause";
        }
    },
    DynamicReturnClause {
        @Override
        public String propertyName() {
            return "comp.DynamicReturnClause";
        }
    },
    StaticReturnClause {
        @Override
        public String propertyName() {
            return "comp.StaticReturnClause";
        }
    },
    JavaCallSpecification {
        @Override
        public String propertyName() {
            return "comp.JavaCallSpecification";
        }
    },
    CastFunction {
        @Override
        public String propertyName() {
            return "comp.CastFunction";
        }
    },
    TreatFunction {
        @Override
        public String propertyName() {
            return "comp.TreatFunction";
        }
    },
    WriteClause {
        @Override
        public String propertyName() {
            return "comp.WriteClause";
        }
    },
    /**
     * From SqlFunction to the end of the list, every constant name starts with Sql and every key
     * with comp.Sql, while no earlier one does; that makes these a contiguous run of ordinals, and
     * a test of the key for the prefix comp.Sql picks out exactly these constants. The property
     * holds only while Sql-named constants are added inside this run and others above it.
     */
    SqlFunction {
        @Override
        public String propertyName() {
            return "comp.SqlFunction";
        }
    },
    SqlAnalyticKeepClause {
        @Override
        public String propertyName() {
            return "comp.SqlAnalyticKeepClause";
        }
    },
    SqlAnalyticOverClause {
        @Override
        public String propertyName() {
            return "comp.SqlAnalyticOverClause";
        }
    },
    SqlAnalyticWithinGroupClause {
        @Override
        public String propertyName() {
            return "comp.SqlAnalyticWithinGroupClause";
        }
    },
    SqlWindowingClause {
        @Override
        public String propertyName() {
            return "comp.SqlWindowingClause";
        }
    },
    SqlQueryPartitionClause {
        @Override
        public String propertyName() {
            return "comp.SqlQueryPartitionClause";
        }
    },
    SqlColumn {
        @Override
        public String propertyName() {
            return "comp.SqlColumn";
        }
    },
    SqlTimeZone {
        @Override
        public String propertyName() {
            return "comp.SqlTimeZone";
        }
    },
    SqlExpression {
        @Override
        public String propertyName() {
            return "comp.SqlExpression";
        }
    },
    SqlSubExpression {
        @Override
        public String propertyName() {
            return "comp.SqlSubExpression";
        }
    },
    SqlPlus {
        @Override
        public String propertyName() {
            return "comp.SqlPlus";
        }
    },
    SqlMinus {
        @Override
        public String propertyName() {
            return "comp.SqlMinus";
        }
    },
    SqlDivide {
        @Override
        public String propertyName() {
            return "comp.SqlDivide";
        }
    },
    SqlMultiply {
        @Override
        public String propertyName() {
            return "comp.SqlMultiply";
        }
    },
    SqlPrior {
        @Override
        public String propertyName() {
            return "comp.SqlPrior";
        }
    },
    SqlSubSelect {
        @Override
        public String propertyName() {
            return "comp.SqlSubSelect";
        }
    },
    SqlUnaryPlus {
        @Override
        public String propertyName() {
            return "comp.SqlUnaryPlus";
        }
    },
    SqlUnaryMinus {
        @Override
        public String propertyName() {
            return "comp.SqlUnaryMinus";
        }
    },
    SqlCase {
        @Override
        public String propertyName() {
            return "comp.SqlCase";
        }
    },
    SqlRowLimitingClause {
        @Override
        public String propertyName() {
            return "comp.SqlRowLimitingClause";
        }
    },
    SqlSimpleCaseOption {
        @Override
        public String propertyName() {
            return "comp.SqlSimpleCaseOption";
        }
    },
    SqlSearchedCaseOption {
        @Override
        public String propertyName() {
            return "comp.SqlSearchedCaseOption";
        }
    },
    SqlConcat {
        @Override
        public String propertyName() {
            return "comp.SqlConcat";
        }
    },
    SqlMultiset {
        @Override
        public String propertyName() {
            return "comp.SqlMultiset";
        }
    },
    SqlSubMultiset {
        @Override
        public String propertyName() {
            return "comp.SqlSubMultiset";
        }
    },
    SqlMember {
        @Override
        public String propertyName() {
            return "comp.SqlMember";
        }
    },
    SqlCursor {
        @Override
        public String propertyName() {
            return "comp.SqlCursor";
        }
    },
    SqlLiteral {
        @Override
        public String propertyName() {
            return "comp.SqlLiteral";
        }
    },
    SqlNot {
        @Override
        public String propertyName() {
            return "comp.SqlNot";
        }
    },
    SqlCondition {
        @Override
        public String propertyName() {
            return "comp.SqlCondition";
        }
    },
    SqlAnd {
        @Override
        public String propertyName() {
            return "comp.SqlAnd";
        }
    },
    SqlOr {
        @Override
        public String propertyName() {
            return "comp.SqlOr";
        }
    },
    SqlGT {
        @Override
        public String propertyName() {
            return "comp.SqlGT";
        }
    },
    SqlGE {
        @Override
        public String propertyName() {
            return "comp.SqlGE";
        }
    },
    SqlLT {
        @Override
        public String propertyName() {
            return "comp.SqlLT";
        }
    },
    SqlLE {
        @Override
        public String propertyName() {
            return "comp.SqlLE";
        }
    },
    SqlEQ {
        @Override
        public String propertyName() {
            return "comp.SqlEQ";
        }
    },
    SqlNE {
        @Override
        public String propertyName() {
            return "comp.SqlNE";
        }
    },
    SqlLike {
        @Override
        public String propertyName() {
            return "comp.SqlLike";
        }
    },
    SqlIn {
        @Override
        public String propertyName() {
            return "comp.SqlIn";
        }
    },
    SqlBetween {
        @Override
        public String propertyName() {
            return "comp.SqlBetween";
        }
    },
    SqlNull {
        @Override
        public String propertyName() {
            return "comp.SqlNull";
        }
    },
    SqlEmpty {
        @Override
        public String propertyName() {
            return "comp.SqlEmpty";
        }
    },
    SqlNaN {
        @Override
        public String propertyName() {
            return "comp.SqlNaN";
        }
    },
    SqlInfinite {
        @Override
        public String propertyName() {
            return "comp.SqlInfinite";
        }
    },
    SqlIntervalYM {
        @Override
        public String propertyName() {
            return "comp.SqlIntervalYM";
        }
    },
    SqlIntervalDS {
        @Override
        public String propertyName() {
            return "comp.SqlIntervalDS";
        }
    },
    SqlSet {
        @Override
        public String propertyName() {
            return "comp.SqlSet";
        }
    },
    SqlExists {
        @Override
        public String propertyName() {
            return "comp.SqlExists";
        }
    },
    /**
     * SqlSubCondition and SqlCondition, like SqlSubExpression and SqlExpression, differ only by
     * the Sub part in the middle of the key; dropping it from a key silently selects the other
     * constant instead of returning null.
     */
    SqlSubCondition {
        @Override
        public String propertyName() {
            return "comp.SqlSubCondition";
        }
    },
    SqlSampleClause {
        @Override
        public String propertyName() {
            return "comp.SqlSampleClause";
        }
    },
    SqlFlashbackClause {
        @Override
        public String propertyName() {
            return "comp.SqlFlashbackClause";
        }
    },
    SqlFlashbackVersionsClause {
        @Override
        public String propertyName() {
            return "comp.SqlFlashbackVersionsClause";
        }
    },
    SqlSubTableSelect {
        @Override
        public String propertyName() {
            return "comp.SqlSubTableSelect";
        }
    },
    SqlSubQueryRestrictionClause {
        @Override
        public String propertyName() {
            return "comp.SqlSubQueryRestrictionClause";
        }
    },
    SqlTableCollectionExpression {
        @Override
        public String propertyName() {
            return "comp.SqlTableCollectionExpression";
        }
    },
    /**
     * SqlJoin's key is the leading part of SqlJoinClause's; SqlJoinClause is compared first but is
     * returned only when the whole argument equals its key.
     */
    SqlJoinClause {
        @Override
        public String propertyName() {
            return "comp.SqlJoinClause";
        }
    },
    SqlSubJoinClause {
        @Override
        public String propertyName() {
            return "comp.SqlSubJoinClause";
        }
    },
    SqlJoin {
        @Override
        public String propertyName() {
            return "comp.SqlJoin";
        }
    },
    SqlQueryTable {
        @Override
        public String propertyName() {
            return "comp.SqlQueryTable";
        }
    },
    SqlRegExpLike {
        @Override
        public String propertyName() {
            return "comp.SqlRegExpLike";
        }
    },
    SqlAnalytic {
        @Override
        public String propertyName() {
            return "comp.SqlAnalytic";
        }
    },
    SqlTableReference {
        @Override
        public String propertyName() {
            return "comp.SqlTableReference";
        }
    },
    SqlRollupCubeClause {
        @Override
        public String propertyName() {
            return "comp.SqlRollupCubeClause";
        }
    },
    SqlGroupingSetsClause {
        @Override
        public String propertyName() {
            return "comp.SqlGroupingSetsClause";
        }
    },
    SqlGroupingExpression {
        @Override
        public String propertyName() {
            return "comp.SqlGroupingExpression";
        }
    },
    SqlOrderingExpression {
        @Override
        public String propertyName() {
            return "comp.SqlOrderingExpression";
        }
    },
    SqlConnectByClause {
        @Override
        public String propertyName() {
            return "comp.SqlConnectByClause";
        }
    },
    SqlForUpdateClause {
        @Override
        public String propertyName() {
            return "comp.SqlForUpdateClause";
        }
    },
    SqlFromClause {
        @Override
        public String propertyName() {
            return "comp.SqlFromClause";
        }
    },
    SqlGroupByClause {
        @Override
        public String propertyName() {
            return "comp.SqlGroupByClause";
        }
    },
    SqlHavingClause {
        @Override
        public String propertyName() {
            return "comp.SqlHavingClause";
        }
    },
    SqlHierarchicalClause {
        @Override
        public String propertyName() {
            return "comp.SqlHierarchicalClause";
        }
    },
    SqlHint {
        @Override
        public String propertyName() {
            return "comp.SqlHint";
        }
    },
    SqlOrderByClause {
        @Override
        public String propertyName() {
            return "comp.SqlOrderByClause";
        }
    },
    SqlSelectClause {
        @Override
        public String propertyName() {
            return "comp.SqlSelectClause";
        }
    },
    SqlSelectExpression {
        @Override
        public String propertyName() {
            return "comp.SqlSelectExpression";
        }
    },
    SqlSelectionType {
        @Override
        public String propertyName() {
            return "comp.SqlSelectionType";
        }
    },
    SqlStartWithClause {
        @Override
        public String propertyName() {
            return "comp.SqlStartWithClause";
        }
    },
    SqlSubQueryFactor {
        @Override
        public String propertyName() {
            return "comp.SqlSubQueryFactor";
        }
    },
    SqlSearchClause {
        @Override
        public String propertyName() {
            return "comp.SqlSearchClause";
        }
    },
    SqlSearchOrderColumn {
        @Override
        public String propertyName() {
            return "comp.SqlSearchOrderColumn";
        }
    },
    SqlCycleClause {
        @Override
        public String propertyName() {
            return "comp.SqlCycleClause";
        }
    },
    SqlSubQueryFactoringClause {
        @Override
        public String propertyName() {
            return "comp.SqlSubQueryFactoringClause";
        }
    },
    SqlWhereClause {
        @Override
        public String propertyName() {
            return "comp.SqlWhereClause";
        }
    },
    SqlSelectStatement {
        @Override
        public String propertyName() {
            return "comp.SqlSelectStatement";
        }
    },
    /**
     * SqlSubQuery's key leads the SqlSubQueryFactor, SqlSubQueryFactoringClause and
     * SqlSubQueryRestrictionClause keys, all of which come earlier in the list; that order does
     * not matter because only an exact match returns.
     */
    SqlSubQuery {
        @Override
        public String propertyName() {
            return "comp.SqlSubQuery";
        }
    },
    SqlQueryBlock {
        @Override
        public String propertyName() {
            return "comp.SqlQueryBlock";
        }
    },
    SqlConditionalInsertClause {
        @Override
        public String propertyName() {
            return "comp.SqlConditionalInsertClause";
        }
    },
    SqlConditionalInsertElse {
        @Override
        public String propertyName() {
            return "comp.SqlConditionalInsertElse";
        }
    },
    SqlConditionalInsertCase {
        @Override
        public String propertyName() {
            return "comp.SqlConditionalInsertCase";
        }
    },
    SqlDMLTableReference {
        @Override
        public String propertyName() {
            return "comp.SqlDMLTableReference";
        }
    },
    SqlErrorLoggingClause {
        @Override
        public String propertyName() {
            return "comp.SqlErrorLoggingClause";
        }
    },
    SqlInsertIntoClause {
        @Override
        public String propertyName() {
            return "comp.SqlInsertIntoClause";
        }
    },
    SqlInsertIntoValuesClause {
        @Override
        public String propertyName() {
            return "comp.SqlInsertIntoValuesClause";
        }
    },
    SqlMultiTableInsert {
        @Override
        public String propertyName() {
            return "comp.SqlMultiTableInsert";
        }
    },
    SqlSingleTableInsert {
        @Override
        public String propertyName() {
            return "comp.SqlSingleTableInsert";
        }
    },
    /**
     * SqlValuesClause and the later SqlValueClause differ by a single letter, as do
     * SqlXMLAttribute and SqlXMLAttributes; a key with that one letter wrong does not fail but
     * returns the other constant, so such keys need checking character by character.
     */
    SqlValuesClause {
        @Override
        public String propertyName() {
            return "comp.SqlValuesClause";
        }
    },
    /**
     * SqlUpdateSetClauseAssignment comes before SqlUpdateSetClause even though its key extends
     * that one; ordering has no effect on the result because matching is exact.
     */
    SqlUpdateSetClauseAssignment {
        @Override
        public String propertyName() {
            return "comp.SqlUpdateSetClauseAssignment";
        }
    },
    SqlUpdateSetClause {
        @Override
        public String propertyName() {
            return "comp.SqlUpdateSetClause";
        }
    },
    SqlValueClause {
        @Override
        public String propertyName() {
            return "comp.SqlValueClause";
        }
    },
    SqlValue {
        @Override
        public String propertyName() {
            return "comp.SqlValue";
        }
    },
    SqlMergeUpdateClause {
        @Override
        public String propertyName() {
            return "comp.SqlMergeUpdateClause";
        }
    },
    SqlMergeInsertClause {
        @Override
        public String propertyName() {
            return "comp.SqlMergeInsertClause";
        }
    },
    /**
     * The SqlXML constants spell XML in capitals in both name and key, so a key with Xml in mixed
     * case returns null.
     */
    SqlXMLElement {
        @Override
        public String propertyName() {
            return "comp.SqlXMLElement";
        }
    },
    SqlXMLForest {
        @Override
        public String propertyName() {
            return "comp.SqlXMLForest";
        }
    },
    SqlXMLAttribute {
        @Override
        public String propertyName() {
            return "comp.SqlXMLAttribute";
        }
    },
    SqlXMLAttributes {
        @Override
        public String propertyName() {
            return "comp.SqlXMLAttributes";
        }
    },
    SqlXMLAgg {
        @Override
        public String propertyName() {
            return "comp.SqlXMLAgg";
        }
    },
    SqlXMLConcat {
        @Override
        public String propertyName() {
            return "comp.SqlXMLConcat";
        }
    },
    SqlXMLCData {
        @Override
        public String propertyName() {
            return "comp.SqlXMLCData";
        }
    },
    SqlXMLSequence {
        @Override
        public String propertyName() {
            return "comp.SqlXMLSequence";
        }
    },
    SqlXMLSerialize {
        @Override
        public String propertyName() {
            return "comp.SqlXMLSerialize";
        }
    },
    SqlXMLParse {
        @Override
        public String propertyName() {
            return "comp.SqlXMLParse";
        }
    },
    SqlXMLType {
        @Override
        public String propertyName() {
            return "comp.SqlXMLType";
        }
    },
    SqlXMLColAttVal {
        @Override
        public String propertyName() {
            return "comp.SqlXMLColAttVal";
        }
    },
    SqlXMLComment {
        @Override
        public String propertyName() {
            return "comp.SqlXMLComment";
        }
    },
    SqlXMLRoot {
        @Override
        public String propertyName() {
            return "comp.SqlXMLRoot";
        }
    },
    SqlXMLPI {
        @Override
        public String propertyName() {
            return "comp.SqlXMLPI";
        }
    },
    SqlXMLQuery {
        @Override
        public String propertyName() {
            return "comp.SqlXMLQuery";
        }
    },
    SqlXMLPassingClause {
        @Override
        public String propertyName() {
            return "comp.SqlXMLPassingClause";
        }
    },
    SqlCustomFunctionTrim {
        @Override
        public String propertyName() {
            return "comp.SqlCustomFunctionTrim";
        }
    },
    SqlCustomFunctionExtract {
        @Override
        public String propertyName() {
            return "comp.SqlCustomFunctionExtract";
        }
    },
    SqlCustomFunctionFirstValue {
        @Override
        public String propertyName() {
            return "comp.SqlCustomFunctionFirstValue";
        }
    },
    SqlCustomFunctionLastValue {
        @Override
        public String propertyName() {
            return "comp.SqlCustomFunctionLastValue";
        }
    },
    SqlXMLTable {
        @Override
        public String propertyName() {
            return "comp.SqlXMLTable";
        }
    },
    SqlXMLTableColumn {
        @Override
        public String propertyName() {
            return "comp.SqlXMLTableColumn";
        }
    },
    SqlXMLTableOptions {
        @Override
        public String propertyName() {
            return "comp.SqlXMLTableOptions";
        }
    },
    SqlXMLNamespacesClause {
        @Override
        public String propertyName() {
            return "comp.SqlXMLNamespacesClause";
        }
    },
    SqlConnectByRoot {
        @Override
        public String propertyName() {
            return "comp.SqlConnectByRoot";
        }
    },
    /**
     * SqlPivotInClause and SqlUnpivotInClause, and the matching InExpression pair, differ only by
     * the Un part, and the p is upper case in Pivot but lower case in Unpivot, so a key written as
     * comp.SqlUnPivotInClause matches neither.
     */
    SqlPivotClause {
        @Override
        public String propertyName() {
            return "comp.SqlPivotClause";
        }
    },
    SqlPivotInClause {
        @Override
        public String propertyName() {
            return "comp.SqlPivotInClause";
        }
    },
    SqlPivotInExpression {
        @Override
        public String propertyName() {
            return "comp.SqlPivotInExpression";
        }
    },
    SqlPivotExpression {
        @Override
        public String propertyName() {
            return "comp.SqlPivotExpression";
        }
    },
    SqlPivotForClause {
        @Override
        public String propertyName() {
            return "comp.SqlPivotForClause";
        }
    },
    SqlUnpivotClause {
        @Override
        public String propertyName() {
            return "comp.SqlUnpivotClause";
        }
    },
    SqlUnpivotInClause {
        @Override
        public String propertyName() {
            return "comp.SqlUnpivotInClause";
        }
    },
    /**
     * The semicolon after this body ends the constant list and must stay because the members below
     * follow it. As the last constant this is the final key fromPropertyName compares, so looking
     * it up, or looking up any unknown key, makes the loop call propertyName on every constant.
     */
    SqlUnpivotInExpression {
        @Override
        public String propertyName() {
            return "comp.SqlUnpivotInExpression";
        }
    };

    /**
     * Declaring propertyName abstract makes a class body with an override mandatory for each
     * constant; a new constant without one does not compile, so no constant can be left without a
     * key.
     */
    public abstract String propertyName();

    /**
     * Returns the constant whose key equals propertyName, or null when none does. For example
     * "comp.SqlJoin" returns SqlJoin, while "SqlJoin" (no prefix), "comp.sqljoin" (wrong case) or
     * " comp.SqlJoin" (leading space) all return null, since no trimming or case folding is done.
     * Unlike valueOf, which takes the bare constant name and throws IllegalArgumentException on an
     * unknown name or NullPointerException on null, this method never throws for any argument.
     */
    public static ComponentClass fromPropertyName(String propertyName) {
        // values() returns a new copy of the constants array on every call, so each lookup
        // allocates an array and then checks constants in declaration order; the number of
        // comparisons equals the matched constant's ordinal plus one, for example one for
        // AndOperator and two for AnonymousBlock.
        for (ComponentClass c : ComponentClass.values()) {
            // The call is made on the constant's key, not on the argument, so a null argument
            // simply compares unequal to every key and the method falls through to return null
            // instead of throwing NullPointerException.
            if (c.propertyName().equals(propertyName)) {
                // Returning on the first match is enough because each key embeds its constant's
                // distinct name, so no second constant can carry the same key.
                return c;
            }
        }
        // A null result covers both an unknown key and a null argument, so callers that
        // dereference the result must test it first.
        return null;
    }
}
