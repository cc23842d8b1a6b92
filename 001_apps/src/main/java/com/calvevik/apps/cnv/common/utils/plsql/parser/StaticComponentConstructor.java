/*
 * Builds component objects by kind: given a ComponentClass enum constant, createObject returns a
 * new, empty instance of the PL/SQL or SQL component class that matches it. A request goes first
 * to an optional delegate ComponentConstructor. A non-null answer from the delegate is returned as
 * is; only a null answer falls through to a fixed switch that calls the no-argument constructor of
 * the matching class. A constant with no case, after the delegate has passed, ends in an
 * ObjectCreationException, so createObject never returns null. The only state is the final
 * delegate set at construction, so one instance can serve repeated calls, and when one constructor
 * wraps another, the wrapped one always gets the first say.
 */
package com.calvevik.apps.cnv.common.utils.plsql.parser;

import com.calvevik.apps.cnv.common.utils.plsql.components.AndOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.AnonymousBlock;
import com.calvevik.apps.cnv.common.utils.plsql.components.AssignmentStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.BetweenCondition;
import com.calvevik.apps.cnv.common.utils.plsql.components.BindArgument;
import com.calvevik.apps.cnv.common.utils.plsql.components.BulkCollectIntoClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.CaseExpressionOption;
import com.calvevik.apps.cnv.common.utils.plsql.components.CaseStatementOption;
import com.calvevik.apps.cnv.common.utils.plsql.components.CastFunction;
import com.calvevik.apps.cnv.common.utils.plsql.components.CloseStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.CommitStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.CompoundExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.ConcatOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.ConstantDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.ContinueStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.Cursor;
import com.calvevik.apps.cnv.common.utils.plsql.components.CursorAttribute;
import com.calvevik.apps.cnv.common.utils.plsql.components.CursorDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.CursorSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.DeleteStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.DivideOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.DynamicReturnClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.EQOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.ElsifStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.EmptyOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.ExceptionDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.ExceptionHandler;
import com.calvevik.apps.cnv.common.utils.plsql.components.ExecuteImmediateStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.ExitStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.ExponentOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.FetchStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.FieldDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.ForRangeLoopStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.ForRecordInCursorLoopStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.ForRecordInQueryLoopStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.ForallStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.FunctionDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.FunctionSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.GEOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.GTOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.GotoStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.IfStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.InOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.IndexByTableTypeDefinition;
import com.calvevik.apps.cnv.common.utils.plsql.components.InfiniteOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.InsertStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.IntervalDSExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.IntervalTypeSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.IntervalYMExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.IntoClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.JavaCallSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.LEOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.LTOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.LikeCondition;
import com.calvevik.apps.cnv.common.utils.plsql.components.Literal;
import com.calvevik.apps.cnv.common.utils.plsql.components.LockTableStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.MemberOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.MergeStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.MinusOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.ModuloOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.MultiplyOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.MultisetOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.NEOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.NaNOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.NamedTypeSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.NotOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.NullOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.NullStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.OpenForExpressionStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.OpenForQueryStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.OpenStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.OrOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.PackageBodyDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.PackageHeaderDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.Parameter;
import com.calvevik.apps.cnv.common.utils.plsql.components.ParameterDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.ParameterList;
import com.calvevik.apps.cnv.common.utils.plsql.components.PipeRowStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.PlsqlBlock;
import com.calvevik.apps.cnv.common.utils.plsql.components.PlsqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.PlusOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.PragmaAutonomousTransaction;
import com.calvevik.apps.cnv.common.utils.plsql.components.PragmaExceptionInit;
import com.calvevik.apps.cnv.common.utils.plsql.components.PragmaInterface;
import com.calvevik.apps.cnv.common.utils.plsql.components.PragmaRestrictReferences;
import com.calvevik.apps.cnv.common.utils.plsql.components.ProcedureDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.ProcedureSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.RaiseStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.RecordTypeDefinition;
import com.calvevik.apps.cnv.common.utils.plsql.components.RefCursorTypeDefinition;
import com.calvevik.apps.cnv.common.utils.plsql.components.RefCursorTypeSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.ResultCacheClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.ReturnStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.RollbackStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.SavepointStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.SearchedCaseExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.SearchedCaseStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.SelectIntoStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.SetOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.SetTransactionStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.SimpleCaseExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.SimpleCaseStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.SimpleLoopStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.SimpleVariableNode;
import com.calvevik.apps.cnv.common.utils.plsql.components.StaticReturnClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.SubMultisetOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.SubTypeDefinition;
import com.calvevik.apps.cnv.common.utils.plsql.components.Table;
import com.calvevik.apps.cnv.common.utils.plsql.components.TimezoneOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.TreatFunction;
import com.calvevik.apps.cnv.common.utils.plsql.components.Type;
import com.calvevik.apps.cnv.common.utils.plsql.components.TypeConstructorExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.UnaryMinusOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.UnaryPlusOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.UpdateStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.UsingClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.Variable;
import com.calvevik.apps.cnv.common.utils.plsql.components.VariableAttributeTypeSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.VariableDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.VarrayTypeDefinition;
import com.calvevik.apps.cnv.common.utils.plsql.components.ViewConstraint;
import com.calvevik.apps.cnv.common.utils.plsql.components.ViewQuery;
import com.calvevik.apps.cnv.common.utils.plsql.components.WhileLoopStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.WriteClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlConditionalInsertCase;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlConditionalInsertClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlConditionalInsertElse;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlDMLTableReference;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlErrorLoggingClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlInsertIntoClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlInsertIntoValuesClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlMergeInsertClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlMergeUpdateClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlMultiTableInsert;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlSingleTableInsert;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlUpdateSetClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlUpdateSetClauseAssignment;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlValue;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlValueClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlValuesClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlAnalytic;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlAnalyticKeepClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlAnalyticOverClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlAnalyticWithinGroupClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlAnd;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlBetween;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCase;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlColumn;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlConcat;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCondition;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlConnectByClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlConnectByRoot;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCursor;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCustomFunctionExtract;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCustomFunctionFirstValue;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCustomFunctionLastValue;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCustomFunctionTrim;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCycleClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlDivide;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlEQ;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlEmpty;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlExists;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlFlashbackClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlFlashbackVersionsClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlForUpdateClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlFromClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlFunction;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGE;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGT;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGroupByClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGroupingExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGroupingSetsClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlHavingClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlHierarchicalClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlHint;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlIn;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlInfinite;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlIntervalDS;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlIntervalYM;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlJoin;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlJoinClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlLE;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlLT;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlLike;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlLiteral;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlMember;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlMinus;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlMultiply;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlMultiset;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlNE;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlNaN;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlNot;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlNull;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlOr;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlOrderByClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlOrderingExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotForClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotInClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotInExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPlus;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPrior;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlQueryBlock;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlQueryPartitionClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlQueryTable;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlRegExpLike;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlRollupCubeClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlRowLimitingClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSampleClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSearchClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSearchOrderColumn;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSearchedCaseOption;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectionType;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSet;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSimpleCaseOption;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlStartWithClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubCondition;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubJoinClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubMultiset;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQuery;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQueryFactor;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQueryFactoringClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQueryRestrictionClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubSelect;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubTableSelect;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlTableCollectionExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlTableReference;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlTimeZone;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlUnaryMinus;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlUnaryPlus;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlUnpivotClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlUnpivotInClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlUnpivotInExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlWhereClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlWindowingClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLAgg;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLAttribute;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLAttributes;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLCData;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLColAttVal;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLComment;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLConcat;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLElement;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLForest;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLNamespacesClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLPI;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLParse;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLPassingClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLQuery;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLRoot;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLSequence;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLSerialize;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLTable;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLTableColumn;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLTableOptions;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLType;

/**
 * Implements ComponentConstructor as a two-stage lookup: the delegate first, then the built-in
 * table of cases. Because delegate is protected, a subclass can read it, and it can override
 * createObject to handle extra kinds before or after calling super. The class adds no caching,
 * registry or mutable state of its own. Its behaviour therefore depends only on the argument and
 * on what the delegate returns or throws.
 */
public class StaticComponentConstructor implements ComponentConstructor {

	/**
	 * Optional first-choice constructor, null when the no-argument constructor was used. It is
	 * final, so an instance keeps the same delegate for its whole lifetime and cannot be
	 * re-pointed after construction. Subclasses see it directly because it is protected.
	 */
	protected final ComponentConstructor delegate;
	
	/**
	 * Builds a standalone constructor that answers every request from its own switch alone, with
	 * no override layer in front of it.
	 */
	public StaticComponentConstructor() {
		// A null delegate makes createObject skip the delegate stage entirely. Each constant that
		// has a case here therefore always gets the built-in class, and every other constant gets
		// the exception.
		this.delegate = null;
	}
	
	/**
	 * Wraps another constructor so that it can override or extend the built-in table. For each
	 * kind where the delegate returns non-null, the delegate's object wins. For each kind where it
	 * returns null, the switch below is used. Passing null is accepted and behaves exactly like
	 * the no-argument constructor, because createObject tests the field before using it.
	 */
	public StaticComponentConstructor(ComponentConstructor delegate) {
		// The reference is stored as given and consulted on every call. Any later change in how
		// the delegate answers shows up in this object's results too.
		this.delegate = delegate;
	}
	
	/**
	 * Returns a new component for clz, asking the delegate first. Example: with no delegate,
	 * createObject(ComponentClass.SqlJoin) skips the first block, matches the SqlJoin case and
	 * returns new SqlJoin(). With a delegate that returns null for SqlJoin the result is the same.
	 * With a delegate that returns its own object for SqlJoin, that object is returned and no
	 * SqlJoin is built here. The method never checks that the returned object suits clz.
	 */
	@Override
	public Object createObject(ComponentClass clz) throws ObjectCreationException {
		// This test keeps the no-argument form from dereferencing a null delegate. Without it,
		// every call on a standalone instance would throw NullPointerException before reaching the
		// switch.
		if(delegate != null) {
			// An exception thrown by the delegate, ObjectCreationException included, leaves this
			// method at once, and the switch is never tried as a fallback. A plain
			// StaticComponentConstructor used as the delegate never returns null: it either builds
			// an object or throws. In such a chain the outer switch below is unreachable, and the
			// inner table decides every kind.
			Object  returnValue = delegate.createObject(clz);
			// Null is the delegate's only way to pass a request on. Any non-null value, of
			// whatever class, is returned unchecked, since the declared return type is Object and
			// no instanceof test is made.
			if(returnValue != null) {
				return returnValue;
			}
		}
		// The switch is over the ComponentClass enum, so a null clz that reaches this point throws
		// NullPointerException here rather than ObjectCreationException. Each case returns
		// straight away, so no break is needed and nothing falls through, and the order of the
		// cases has no effect on the result. A new object is created on every call, so two calls
		// for the same kind never share an instance. No constructor argument comes from clz; each
		// object holds only what its no-argument constructor sets.
		switch(clz) {
		// The cases from here through WriteClause build classes imported from the components
		// package; the Sql-prefixed cases after it build classes from its query and dml
		// subpackages. Cases map one constant to one class, and nothing here checks that a caller
		// asked for a sensible kind. A call for AndOperator and one for SqlAnd give objects of two
		// different classes, and a wrong choice is not reported by this method.
		case AndOperator		:		return new AndOperator();
		// AnonymousBlock and PlsqlBlock are separate constants with separate classes. Asking for
		// one never yields the other, because every case names a single class.
		case AnonymousBlock		:		return new AnonymousBlock();
		case AssignmentStatement		:		return new AssignmentStatement();
		// The constant and class names differ here: the BetweenOperator kind yields a
		// BetweenCondition object. Code that finds cases by matching constant names to class names
		// will miss this one.
		case BetweenOperator		:		return new BetweenCondition();
		case BindArgument		:		return new BindArgument();
		case BulkCollectIntoClause		:		return new BulkCollectIntoClause();
		case CloseStatement		:		return new CloseStatement();
		case CommitStatement		:		return new CommitStatement();
		case CompoundExpression		:		return new CompoundExpression();
		case ConcatOperator		:		return new ConcatOperator();
		case ConstantDeclaration		:		return new ConstantDeclaration();
		case Cursor		:		return new Cursor();
		case CursorAttribute		:		return new CursorAttribute();
		case CursorDeclaration		:		return new CursorDeclaration();
		case CursorSpecification		:		return new CursorSpecification();
		case DeleteStatement		:		return new DeleteStatement();
		// The cases are only loosely alphabetical; PipeRowStatement, for example, sits among the D
		// entries. Check the whole switch before adding a constant, because a second label for the
		// same constant is a compile error.
		case PipeRowStatement		:		return new PipeRowStatement();
		case DivideOperator		:		return new DivideOperator();
		case EQOperator		:		return new EQOperator();
		case ElsifStatement		:		return new ElsifStatement();
		// The class is written with its full package name because a bare Exception would resolve
		// to java.lang.Exception, which every Java file imports implicitly. The object created is
		// the component class of that name from the components package.
		case Exception		:		return new com.calvevik.apps.cnv.common.utils.plsql.components.Exception();
		case ExceptionDeclaration		:		return new ExceptionDeclaration();
		case ExceptionHandler		:		return new ExceptionHandler();
		case ExecuteImmediateStatement		:		return new ExecuteImmediateStatement();
		case ExitStatement		:		return new ExitStatement();
		case ExponentOperator		:		return new ExponentOperator();
		case FetchStatement		:		return new FetchStatement();
		case FieldDeclaration		:		return new FieldDeclaration();
		case ForRangeLoopStatement		:		return new ForRangeLoopStatement();
		case ForRecordInCursorLoopStatement		:		return new ForRecordInCursorLoopStatement();
		case ForRecordInQueryLoopStatement		:		return new ForRecordInQueryLoopStatement();
		case ForallStatement		:		return new ForallStatement();
		// ResultCacheClause is placed between the loop statements and the function cases, not
		// under R. This is another reason to search the whole switch rather than trust its order.
		case ResultCacheClause		:		return new ResultCacheClause();
		case FunctionDeclaration		:		return new FunctionDeclaration();
		case FunctionSpecification		:		return new FunctionSpecification();
		case GEOperator		:		return new GEOperator();
		case GTOperator		:		return new GTOperator();
		case GotoStatement		:		return new GotoStatement();
		case IfStatement		:		return new IfStatement();
		case InOperator		:		return new InOperator();
		case IndexByTableTypeDefinition		:		return new IndexByTableTypeDefinition();
		case InsertStatement		:		return new InsertStatement();
		case IntoClause		:		return new IntoClause();
		case LEOperator		:		return new LEOperator();
		case LTOperator		:		return new LTOperator();
		// As with BetweenOperator, the LikeOperator kind maps to a class with a different name,
		// LikeCondition. The PL/SQL like and between kinds are the only cases in the table whose
		// constant and class names differ.
		case LikeOperator		:		return new LikeCondition();
		// These four cases use a single tab before the colon instead of two. Layout differences in
		// this table have no effect on behaviour.
		case MultisetOperator	:		return new MultisetOperator();
		case SubMultisetOperator	:		return new SubMultisetOperator();
		case MemberOperator	:		return new MemberOperator();
		case TimezoneOperator	:		return new TimezoneOperator();
		case Literal		:		return new Literal();
		case LockTableStatement		:		return new LockTableStatement();
		case MinusOperator		:		return new MinusOperator();
		case ModuloOperator		:		return new ModuloOperator();
		case MultiplyOperator		:		return new MultiplyOperator();
		case NEOperator		:		return new NEOperator();
		case NamedTypeSpecification		:		return new NamedTypeSpecification();
		case NotOperator		:		return new NotOperator();
		case NullOperator		:		return new NullOperator();
		// EmptyOperator, NaNOperator, InfiniteOperator and SetOperator each get their own class.
		// There is no shared class behind a family of related operators here.
		case EmptyOperator		:		return new EmptyOperator();
		case NaNOperator		:		return new NaNOperator();
		case InfiniteOperator		:		return new InfiniteOperator();
		case SetOperator		:		return new SetOperator();
		case NullStatement		:		return new NullStatement();
		case OpenForExpressionStatement		:		return new OpenForExpressionStatement();
		case OpenForQueryStatement		:		return new OpenForQueryStatement();
		case OpenStatement		:		return new OpenStatement();
		case OrOperator		:		return new OrOperator();
		case PackageBodyDeclaration		:		return new PackageBodyDeclaration();
		case PackageHeaderDeclaration		:		return new PackageHeaderDeclaration();
		// Parameter, ParameterList and ParameterDeclaration are three distinct kinds, each
		// creating an instance of its own class. Nothing links the three objects; a caller that
		// needs them connected must do so after creation.
		case Parameter		:		return new Parameter();
		case ParameterList		:		return new ParameterList();
		case ParameterDeclaration		:		return new ParameterDeclaration();
		case PlsqlBlock		:		return new PlsqlBlock();
		case PlsqlExpression		:		return new PlsqlExpression();
		case PlusOperator		:		return new PlusOperator();
		case PragmaExceptionInit		:		return new PragmaExceptionInit();
		case PragmaRestrictReferences		:		return new PragmaRestrictReferences();
		case PragmaInterface		:		return new PragmaInterface();
		case PragmaAutonomousTransaction		:		return new PragmaAutonomousTransaction();
		case ProcedureDeclaration		:		return new ProcedureDeclaration();
		case ProcedureSpecification		:		return new ProcedureSpecification();
		case RaiseStatement		:		return new RaiseStatement();
		case ReturnStatement		:		return new ReturnStatement();
		case RecordTypeDefinition		:		return new RecordTypeDefinition();
		case RefCursorTypeDefinition		:		return new RefCursorTypeDefinition();
		case RefCursorTypeSpecification		:		return new RefCursorTypeSpecification();
		case IntervalTypeSpecification		:		return new IntervalTypeSpecification();
		case RollbackStatement		:		return new RollbackStatement();
		case SavepointStatement		:		return new SavepointStatement();
		case SelectIntoStatement		:		return new SelectIntoStatement();
		case SetTransactionStatement		:		return new SetTransactionStatement();
		case SimpleLoopStatement		:		return new SimpleLoopStatement();
		case SubTypeDefinition		:		return new SubTypeDefinition();
		case Table		:		return new Table();
		case Type		:		return new Type();
		// UnaryMinusOperator and UnaryPlusOperator here, and SqlUnaryMinus and SqlUnaryPlus
		// further down, are separate constants. A caller gets whichever class matches the exact
		// constant passed, with no substitution between the two families.
		case UnaryMinusOperator		:		return new UnaryMinusOperator();
		case UnaryPlusOperator		:		return new UnaryPlusOperator();
		case TypeConstructorExpression		:		return new TypeConstructorExpression();
		case UpdateStatement		:		return new UpdateStatement();
		// IntervalDSExpression and IntervalYMExpression are the components-package kinds.
		// SqlIntervalDS and SqlIntervalYM near the end are different constants that build
		// query-subpackage classes.
		case IntervalDSExpression		:		return new IntervalDSExpression();
		case IntervalYMExpression		:		return new IntervalYMExpression();
		case Variable		:		return new Variable();
		case VariableAttributeTypeSpecification		:		return new VariableAttributeTypeSpecification();
		case VariableDeclaration		:		return new VariableDeclaration();
		// SimpleVariableNode and Variable are separate kinds, so asking for one never returns an
		// instance of the other.
		case SimpleVariableNode		:		return new SimpleVariableNode();
		case VarrayTypeDefinition		:		return new VarrayTypeDefinition();
		case ViewQuery		:		return new ViewQuery();
		case ViewConstraint		:		return new ViewConstraint();
		case WhileLoopStatement		:		return new WhileLoopStatement();
		case MergeStatement		:		return new MergeStatement();
		case ContinueStatement		:		return new ContinueStatement();
		case CaseStatementOption		:		return new CaseStatementOption();
		case SimpleCaseStatement		:		return new SimpleCaseStatement();
		case SearchedCaseStatement		:		return new SearchedCaseStatement();
		case CaseExpressionOption		:		return new CaseExpressionOption();
		case SimpleCaseExpression		:		return new SimpleCaseExpression();
		case SearchedCaseExpression		:		return new SearchedCaseExpression();
		// Every case from here to the end maps a constant to the class of exactly the same simple
		// name. Only the package the class is imported from changes from group to group.
		case UsingClause:return new UsingClause();
		case DynamicReturnClause:return new DynamicReturnClause();
		case StaticReturnClause:return new StaticReturnClause();
		case JavaCallSpecification:return new JavaCallSpecification();
		case CastFunction:return new CastFunction();
		case TreatFunction:return new TreatFunction();
		case WriteClause:return new WriteClause();
		// From SqlFunction onward, the built classes come from the query subpackage, except for
		// the run from SqlConditionalInsertClause to SqlMergeInsertClause, which comes from dml.
		// Which package is used is decided by the import list, not by the constant name. Adding a
		// class whose simple name already appears in another imported package would force a fully
		// qualified name, as with Exception above.
		case SqlFunction:return new SqlFunction();
		case SqlAnalyticKeepClause:return new SqlAnalyticKeepClause();
		case SqlAnalyticOverClause:return new SqlAnalyticOverClause();
		case SqlAnalyticWithinGroupClause:return new SqlAnalyticWithinGroupClause();
		case SqlWindowingClause:return new SqlWindowingClause();
		case SqlQueryPartitionClause:return new SqlQueryPartitionClause();
		case SqlColumn:return new SqlColumn();
		case SqlTimeZone:return new SqlTimeZone();
		case SqlExpression:return new SqlExpression();
		case SqlSubExpression:return new SqlSubExpression();
		case SqlPlus:return new SqlPlus();
		case SqlMinus:return new SqlMinus();
		case SqlDivide:return new SqlDivide();
		case SqlMultiply:return new SqlMultiply();
		case SqlPrior:return new SqlPrior();
		case SqlSubSelect:return new SqlSubSelect();
		case SqlUnaryPlus:return new SqlUnaryPlus();
		case SqlUnaryMinus:return new SqlUnaryMinus();
		case SqlRowLimitingClause:return new SqlRowLimitingClause();
		// SqlCase, SqlSimpleCaseOption and SqlSearchedCaseOption are separate query kinds from the
		// PL/SQL case statement and case expression kinds above. Each is built bare, with no
		// options attached.
		case SqlCase:return new SqlCase();
		case SqlSimpleCaseOption:return new SqlSimpleCaseOption();
		case SqlSearchedCaseOption:return new SqlSearchedCaseOption();
		case SqlConcat:return new SqlConcat();
		case SqlMultiset:return new SqlMultiset();
		case SqlSubMultiset:return new SqlSubMultiset();
		case SqlMember:return new SqlMember();
		case SqlCursor:return new SqlCursor();
		case SqlLiteral:return new SqlLiteral();
		case SqlNot:return new SqlNot();
		case SqlCondition:return new SqlCondition();
		case SqlAnd:return new SqlAnd();
		case SqlOr:return new SqlOr();
		case SqlGT:return new SqlGT();
		case SqlGE:return new SqlGE();
		case SqlLT:return new SqlLT();
		case SqlLE:return new SqlLE();
		case SqlEQ:return new SqlEQ();
		case SqlNE:return new SqlNE();
		case SqlLike:return new SqlLike();
		case SqlIn:return new SqlIn();
		case SqlBetween:return new SqlBetween();
		case SqlNull:return new SqlNull();
		case SqlEmpty:return new SqlEmpty();
		case SqlNaN:return new SqlNaN();
		case SqlInfinite:return new SqlInfinite();
		// SqlSet, SqlExists and SqlSubCondition each produce a fresh object of their own class, in
		// the same way as every other case.
		case SqlSet:return new SqlSet();
		case SqlExists:return new SqlExists();
		case SqlSubCondition:return new SqlSubCondition();
		case SqlSampleClause:return new SqlSampleClause();
		case SqlFlashbackClause:return new SqlFlashbackClause();
		case SqlFlashbackVersionsClause:return new SqlFlashbackVersionsClause();
		case SqlSubTableSelect:return new SqlSubTableSelect();
		case SqlSubQueryRestrictionClause:return new SqlSubQueryRestrictionClause();
		case SqlTableCollectionExpression:return new SqlTableCollectionExpression();
		case SqlJoinClause:return new SqlJoinClause();
		case SqlSubJoinClause:return new SqlSubJoinClause();
		case SqlJoin:return new SqlJoin();
		case SqlQueryTable:return new SqlQueryTable();
		case SqlRegExpLike:return new SqlRegExpLike();
		case SqlAnalytic:return new SqlAnalytic();
		case SqlTableReference:return new SqlTableReference();
		case SqlRollupCubeClause:return new SqlRollupCubeClause();
		case SqlGroupingSetsClause:return new SqlGroupingSetsClause();
		case SqlGroupingExpression:return new SqlGroupingExpression();
		case SqlOrderingExpression:return new SqlOrderingExpression();
		case SqlConnectByClause:return new SqlConnectByClause();
		case SqlForUpdateClause:return new SqlForUpdateClause();
		case SqlFromClause:return new SqlFromClause();
		case SqlGroupByClause:return new SqlGroupByClause();
		case SqlHavingClause:return new SqlHavingClause();
		case SqlHierarchicalClause:return new SqlHierarchicalClause();
		case SqlHint:return new SqlHint();
		case SqlOrderByClause:return new SqlOrderByClause();
		case SqlSelectClause:return new SqlSelectClause();
		case SqlSelectExpression:return new SqlSelectExpression();
		case SqlSelectionType:return new SqlSelectionType();
		case SqlStartWithClause:return new SqlStartWithClause();
		case SqlSubQueryFactor:return new SqlSubQueryFactor();
		case SqlSearchClause:return new SqlSearchClause();
		case SqlSearchOrderColumn:return new SqlSearchOrderColumn();
		case SqlCycleClause:return new SqlCycleClause();
		case SqlSubQueryFactoringClause:return new SqlSubQueryFactoringClause();
		case SqlWhereClause:return new SqlWhereClause();
		case SqlSelectStatement:return new SqlSelectStatement();
		case SqlSubQuery:return new SqlSubQuery();
		case SqlQueryBlock:return new SqlQueryBlock();
		// This run, through SqlMergeInsertClause, builds classes from the dml subpackage. These
		// are the only cases in the switch whose classes come from that subpackage.
		case SqlConditionalInsertClause:return new SqlConditionalInsertClause();
		case SqlConditionalInsertElse:return new SqlConditionalInsertElse();
		case SqlConditionalInsertCase:return new SqlConditionalInsertCase();
		case SqlDMLTableReference:return new SqlDMLTableReference();
		case SqlErrorLoggingClause:return new SqlErrorLoggingClause();
		case SqlInsertIntoClause:return new SqlInsertIntoClause();
		case SqlInsertIntoValuesClause:return new SqlInsertIntoValuesClause();
		case SqlMultiTableInsert:return new SqlMultiTableInsert();
		case SqlSingleTableInsert:return new SqlSingleTableInsert();
		case SqlValuesClause:return new SqlValuesClause();
		case SqlUpdateSetClauseAssignment:return new SqlUpdateSetClauseAssignment();
		case SqlUpdateSetClause:return new SqlUpdateSetClause();
		case SqlValueClause:return new SqlValueClause();
		case SqlValue:return new SqlValue();
		case SqlMergeUpdateClause:return new SqlMergeUpdateClause();
		case SqlMergeInsertClause:return new SqlMergeInsertClause();
		// The XML-related query kinds follow. Like every other case, each returns a new empty
		// instance and takes nothing from clz beyond which case it selects.
		case SqlXMLElement:return new SqlXMLElement();
		case SqlXMLForest:return new SqlXMLForest();
		case SqlXMLAttribute:return new SqlXMLAttribute();
		case SqlXMLAttributes:return new SqlXMLAttributes();
		case SqlXMLAgg:return new SqlXMLAgg();
		case SqlXMLConcat:return new SqlXMLConcat();
		case SqlXMLCData:return new SqlXMLCData();
		case SqlXMLSequence:return new SqlXMLSequence();
		case SqlXMLSerialize:return new SqlXMLSerialize();
		case SqlXMLParse:return new SqlXMLParse();
		case SqlXMLType:return new SqlXMLType();
		case SqlXMLColAttVal:return new SqlXMLColAttVal();
		case SqlXMLComment:return new SqlXMLComment();
		case SqlXMLRoot:return new SqlXMLRoot();
		case SqlXMLPI:return new SqlXMLPI();
		case SqlXMLQuery:return new SqlXMLQuery();
		case SqlXMLPassingClause:return new SqlXMLPassingClause();
		case SqlXMLTable:return new SqlXMLTable();
		case SqlXMLTableOptions:return new SqlXMLTableOptions();
		case SqlXMLTableColumn:return new SqlXMLTableColumn();
		case SqlXMLNamespacesClause:return new SqlXMLNamespacesClause();
		// Despite the CustomFunction prefix, these are built exactly like every other case: a
		// plain no-argument constructor, with no special handling in this class.
		case SqlCustomFunctionTrim:return new SqlCustomFunctionTrim();
		case SqlCustomFunctionExtract:return new SqlCustomFunctionExtract();
		case SqlCustomFunctionFirstValue:return new SqlCustomFunctionFirstValue();
		case SqlCustomFunctionLastValue:return new SqlCustomFunctionLastValue();
		// These Sql-prefixed interval kinds are distinct from the IntervalDSExpression and
		// IntervalYMExpression kinds earlier in the switch, and they build query-subpackage
		// classes.
		case SqlIntervalDS:return new SqlIntervalDS();
		case SqlIntervalYM:return new SqlIntervalYM();
		case SqlConnectByRoot:return new SqlConnectByRoot();
		// The pivot and unpivot kinds are listed as separate clause, expression and in-clause
		// objects. This method creates each one on its own and does not connect them.
		case SqlPivotClause:return new SqlPivotClause();
		case SqlPivotExpression:return new SqlPivotExpression();
		case SqlPivotForClause:return new SqlPivotForClause();
		case SqlPivotInClause:return new SqlPivotInClause();
		case SqlPivotInExpression:return new SqlPivotInExpression();
		case SqlUnpivotClause:return new SqlUnpivotClause();
		case SqlUnpivotInClause:return new SqlUnpivotInClause();
		// This is the last case. A constant added to ComponentClass without a matching line here
		// still compiles, because a switch statement need not cover every enum value. It only
		// fails at run time, at the throw below, and only when no delegate supplies an object for
		// it.
		case SqlUnpivotInExpression:return new SqlUnpivotInExpression();
		}
		// Reached when neither stage produced an object: the delegate was absent or returned null,
		// and clz has no case. The message passes clz.propertyName() together with Not Defined, so
		// the kind that could not be built appears in the exception. Throwing here, rather than
		// returning null, is what makes every normal return of createObject non-null.
		throw new ObjectCreationException(clz.propertyName(), "Not Defined", null);
	}
	
}
