package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;
import com.calvevik.apps.cnv.common.utils.plsql.components.AndOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.AnonymousBlock;
import com.calvevik.apps.cnv.common.utils.plsql.components.AssignmentStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.BetweenCondition;
import com.calvevik.apps.cnv.common.utils.plsql.components.BindArgument;
import com.calvevik.apps.cnv.common.utils.plsql.components.BulkCollectIntoClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.CallSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.CaseExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.CaseExpressionOption;
import com.calvevik.apps.cnv.common.utils.plsql.components.CaseStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.CaseStatementOption;
import com.calvevik.apps.cnv.common.utils.plsql.components.CastFunction;
import com.calvevik.apps.cnv.common.utils.plsql.components.CloseStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.CommitStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.CompoundExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.ConcatOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.ConstantDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.Constants;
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
import com.calvevik.apps.cnv.common.utils.plsql.components.LoopStatement;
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
import com.calvevik.apps.cnv.common.utils.plsql.components.ProgramUnit;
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
import com.calvevik.apps.cnv.common.utils.plsql.components.Statement;
import com.calvevik.apps.cnv.common.utils.plsql.components.StaticReturnClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.SubMultisetOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.SubProgramUnit;
import com.calvevik.apps.cnv.common.utils.plsql.components.SubTypeDefinition;
import com.calvevik.apps.cnv.common.utils.plsql.components.Table;
import com.calvevik.apps.cnv.common.utils.plsql.components.TimezoneOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.TreatFunction;
import com.calvevik.apps.cnv.common.utils.plsql.components.Type;
import com.calvevik.apps.cnv.common.utils.plsql.components.TypeConstructorExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.TypeSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.UnaryMinusOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.UnaryPlusOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.UpdateStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.UsingClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.Variable;
import com.calvevik.apps.cnv.common.utils.plsql.components.VariableAttributeTypeSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.VariableDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.VariableNode;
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
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlAnalyticClause;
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
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCustomSyntaxFunction;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCycleClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlDivide;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlEQ;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlEmpty;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlExists;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlFlashbackClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlFlashbackType;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlFlashbackVersionsClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlForUpdateClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlFromClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlFunction;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGE;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGT;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGroupByClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGroupCompareType;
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
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlJoinType;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlLE;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlLT;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlLike;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlLikeType;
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
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlRollupCube;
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
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSetType;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSimpleCaseOption;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlStartWithClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubCondition;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubJoinClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubMultiset;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQuery;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQueryFactor;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQueryFactoringClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQueryRestriction;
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
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLDBFunction;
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
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Turns a PL/SQL AST into component objects. Each process method walks one node's children left to
 * right, consuming optional parts in a fixed sequence. Whatever child is left over is passed to
 * raiseError together with the parent node.
 */
/**
 * Turns the ANTLR tree for PL/SQL into component objects. Each processX method reads the children
 * of one node in a fixed order, and each child is optional. The first child that cannot be placed
 * is passed to raiseError. The order of the checks must therefore match the order in which the
 * tree lays out the children, or a valid child is reported as an error.
 */
/**
 * Walks ANTLR 2 AST nodes produced by the PL/SQL parser, dispatching on the numeric node type.
 */
/**
 * Converts the parser's ANTLR AST into component objects. Each process method reads a node's
 * children from left to right in a fixed order. It consumes the optional children it recognizes by
 * token type and passes the first child left over to raiseError, so reordering the checks inside a
 * method makes valid trees fail.
 */
// Walks parse-tree nodes from the PL/SQL parser and builds the matching component objects.
/**
 * Walks PL/SQL parse trees and builds the matching component objects.
 */
/**
 * Turns ANTLR AST nodes into query component objects. Each handler walks its node's children left
 * to right and takes each optional part at most once. It passes the first child it did not consume
 * to raiseError. The numbers are token types compared with getType().
 */
/**
 * Builds component objects from an ANTLR 2 tree. Each process method reads its node's children in
 * a fixed order and consumes an optional child only when its type matches. The first child left
 * over goes to raiseError, so the order of the checks defines which child sequences are accepted.
 */
/**
 * This walks the parser's AST and builds the matching component objects. Each process method
 * consumes its node's children strictly in sibling order and hands any child it cannot place to
 * raiseError.
 */
/**
 * Turns an ANTLR AST into component objects. Each processX method builds its element with
 * createObject, then reads the node's children left to right in a fixed order. Optional parts are
 * taken only when the type matches, and the first child that is not consumed is passed to
 * raiseError. Reordering the checks in a method changes which child sequences are accepted.
 */
/**
 * Builds component objects from a parsed PL/SQL tree. Each process method reads a node's children
 * left to right, in one fixed order, and each optional child is consumed only if its token type
 * matches. Any child still left after the last expected one goes to raiseError, so reordering the
 * checks rejects trees that used to pass.
 */
/**
 * Each process method walks the children of one tree node in a fixed order. Optional children are
 * consumed only when their token type matches, and any child left over is passed to raiseError.
 * Reordering the checks inside a method therefore makes a well-formed tree fail.
 */
/**
 * Turns an ANTLR 2 syntax tree into component objects. Every process method reads the node's
 * children left to right and takes each optional child only when its token type matches the next
 * expected slot. Any child left over goes to raiseError, so a child in an unexpected position is
 * reported rather than skipped.
 */
public class PLSQLTreeWalker implements PLSQLTokenTypes {
    protected AST node;
    protected ComponentConstructor constructionDelegate;

    /**
     * Uses a StaticComponentConstructor as the delegate that builds every component this walker
     * returns.
     */
    public PLSQLTreeWalker(AST node) throws IOException {
        this(node, new StaticComponentConstructor());
    }

    public PLSQLTreeWalker(AST node, ComponentConstructor constructor) throws IOException {
        this.node = node;
        constructionDelegate = constructor;
    }

    /**
     * Always throws, so the "return null" that follows each call in a switch default never runs
     * and callers never get null from an unmatched case.
     */
    private void raiseError(AST parent, AST child) {
        throw new UnexpectedTokenException(parent, child);
    }

    public ProgramUnit parseProgramUnit() {
        return processProgramUnit(node);
    }

    public AnonymousBlock parseAnonymousBlock() {
        return processAnonymousBlock(node);
    }

    public PlsqlExpression parseExpression() {
        return processPlsqlExpression(node);
    }

    public ProcedureSpecification parseProcedureSpecification() {
        return processProcedureSpecification(node);
    }

    public FunctionSpecification parseFunctionSpecification() {
        return processFunctionSpecification(node);
    }

    public SqlCondition parseCondition() {
        return processSqlCondition(node);
    }

    public SqlSelectStatement parseQuery() {
        return processSelectStatement(node);
    }

    public SqlWhereClause parseWhere() {
        return processWhereClause(node);
    }

    public SqlOrderByClause parseOrderBy() {
        return processOrderByClause(node);
    }

    public ViewQuery parseViewQuery() {
        return processViewQuery(node);
    }

    public InsertStatement parseInsertStatement() {
        return processInsertStatement(node);
    }

    public UpdateStatement parseUpdateStatement() {
        return processUpdateStatement(node);
    }

    public DeleteStatement parseDeleteStatement() {
        return processDeleteStatement(node);
    }

    public MergeStatement parseMergeStatement() {
        return processMergeStatement(node);
    }

    public PLSQLText parseSQL() {
        return processSQL(node);
    }

    public Statement parseStatement() {
        return processStatement(node);
    }

    /**
     * Passes no parent, so an unmatched declaration node is reported against itself.
     */
    public SubProgramUnit parseDeclaration() {
        return processSubProgramUnit(node, null);
    }

    /**
     * Routes one declaration node by its type to the matching builder. Any other type throws
     * UnexpectedTokenException, naming parentNode as the context when one is given and otherwise
     * the node itself.
     */
    private SubProgramUnit processSubProgramUnit(AST node, AST parentNode) {
        switch (node.getType()) {
            case 47:
                return processProcedureDeclaration(node);
            case 46:
                return processFunctionDeclaration(node);
            case 169:
                return processPragmaExceptionInit(node);
            case 175:
                return processPragmaRestrictReferences(node);
            case 116:
                return processPragmaAutonomousTransaction(node);
            case 178:
                return processPragmaInterface(node);
            case 87:
                return processSubTypeDefinition(node);
            case 83:
                return processRecordTypeDefinition(node);
            case 86:
                return processRefCursorTypeDefinition(node);
            case 85:
                return processVarrayTypeDefinition(node);
            case 84:
                return processTableTypeDefinition(node);
            case 82:
                return processCursorDeclaration(node);
            case 81:
                return processExceptionDeclaration(node);
            case 79:
                return processVariableDeclaration(node);
            case 80:
                return processConstantDeclaration(node);
            case 88:
                return processFunctionSpecification(node);
            case 89:
                return processProcedureSpecification(node);
            case 90:
                return processCursorSpecification(node);
            default:
                raiseError(parentNode == null ? node : parentNode, node);
                return null;
        }
    }

    /**
     * A null node yields null; any other node whose type is not one of the five cases throws.
     */
    private PLSQLText processSQL(AST node) {
        if (node != null) {
            switch (node.getType()) {
                case 54:
                    return processSelectStatement(node);
                case 52:
                    return processUpdateStatement(node);
                case 53:
                    return processDeleteStatement(node);
                case 51:
                    return processInsertStatement(node);
                case 211:
                    return processMergeStatement(node);
                default:
                    raiseError(node, node);
            }
        }
        return null;
    }

    /**
     * Dispatches on the first child, not on the node passed in. A node with no children yields
     * null rather than an error.
     */
    private ProgramUnit processProgramUnit(AST node) {
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null) {
            switch (tmpNode.getType()) {
                case 44:
                    return processPackageBodyDeclaration(tmpNode);
                case 45:
                    return processPackageHeaderDeclaration(tmpNode);
                case 46:
                    return processFunctionDeclaration(tmpNode);
                case 47:
                    return processProcedureDeclaration(tmpNode);
                default:
                    raiseError(node, tmpNode);
            }
        }
        return null;
    }

    /**
     * Requires the node to have a first child. For child type 13 the first and last characters are
     * dropped, so text of length 5 returns its middle 3 characters. Text shorter than 2 characters
     * makes substring throw.
     */
    private String processName(AST node) {
        AST tmpNode = node.getFirstChild();
        if (tmpNode.getType() == 13) {
            return tmpNode.getText().substring(1, tmpNode.getText().length() - 1);
        }
        return tmpNode.getText();
    }

    /**
     * Only child type 369 maps to DEFINER; every other child type, including unexpected ones, maps
     * to CURRENT_USER.
     */
    private Constants.AuthId processAuthId(AST node) {
        AST tmpNode = node.getFirstChild();
        if (tmpNode.getType() == 369) {
            return Constants.AuthId.DEFINER;
        }
        return Constants.AuthId.CURRENT_USER;
    }

    /**
     * Optional header children are consumed in a fixed order (179, 93, 115, 117), each at most
     * once. A child that appears out of this order is not matched here and falls through to the
     * declaration loop.
     */
    private PackageHeaderDeclaration processPackageHeaderDeclaration(AST node) {
        PackageHeaderDeclaration element = (PackageHeaderDeclaration) createObject(ComponentClass.PackageHeaderDeclaration);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 179) {
            element.setOwner(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 93) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 115) {
            element.setAuthId(processAuthId(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 117) {
            element.setSeriallyReusable(true);
            tmpNode = tmpNode.getNextSibling();
        }
        // Every remaining child must be a declaration; the package node is passed so that errors
        // name it as the parent.
        while (tmpNode != null) {
            element.addSubProgramUnit(processSubProgramUnit(tmpNode, node));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Each optional child is consumed only in the order checked. Anything left over, including a
     * known child in the wrong position, throws.
     */
    private ProcedureSpecification processProcedureSpecification(AST node) {
        ProcedureSpecification element = (ProcedureSpecification) createObject(ComponentClass.ProcedureSpecification);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 94) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 110) {
            element.setParameters(processParameterDeclarationList(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * An empty parameter node gives an empty list, never null.
     */
    private ArrayList<ParameterDeclaration> processParameterDeclarationList(AST node) {
        ArrayList<ParameterDeclaration> element = new ArrayList<>();
        AST tmpNode = node.getFirstChild();
        while (tmpNode != null) {
            element.add(processParameterDeclaration(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private ParameterDeclaration processParameterDeclaration(AST node) {
        ParameterDeclaration element = (ParameterDeclaration) createObject(ComponentClass.ParameterDeclaration);
        AST tmpNode = node.getFirstChild();
        // The mode markers combine as follows: 431 alone gives IN, 431 followed by 304 gives
        // INOUT, and 304 alone gives OUT.
        if (tmpNode != null && tmpNode.getType() == 103) {
            element.setParameterName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && (tmpNode.getType() == 431 || tmpNode.getType() == 304)) {
            // The INOUT setter overwrites the IN set just before it, so the order of these two
            // calls matters.
            if (tmpNode.getType() == 431) {
                element.setParameterMode(Constants.ParameterMode.IN);
                tmpNode = tmpNode.getNextSibling();
                if (tmpNode != null && tmpNode.getType() == 304) {
                    element.setParameterMode(Constants.ParameterMode.INOUT);
                    tmpNode = tmpNode.getNextSibling();
                    // A 501 flag is accepted only after a 304 marker. After a plain 431 it is left
                    // unconsumed and reaches the trailing error.
                    if (tmpNode != null && tmpNode.getType() == 501) {
                        element.setNocopy(true);
                        tmpNode = tmpNode.getNextSibling();
                    }
                }
            } else {
                element.setParameterMode(Constants.ParameterMode.OUT);
                tmpNode = tmpNode.getNextSibling();
                if (tmpNode != null && tmpNode.getType() == 501) {
                    element.setNocopy(true);
                    tmpNode = tmpNode.getNextSibling();
                }
            }
        }
        if (tmpNode != null && tmpNode.getType() == 77) {
            element.setParameterType(processTypeSpecification(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 111) {
            element.setDefaultValue(processDefaultValue(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Only the first child is used as the expression; any further children are ignored.
     */
    private PlsqlExpression processDefaultValue(AST node) {
        AST tmpNode = node.getFirstChild();
        return processPlsqlExpression(tmpNode);
    }

    /**
     * The trailing flags must appear in exactly this order (360, 499, 500, 351), each at most
     * once. Any other order leaves a child over and throws.
     */
    private FunctionSpecification processFunctionSpecification(AST node) {
        FunctionSpecification element = (FunctionSpecification) createObject(ComponentClass.FunctionSpecification);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 95) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 110) {
            element.setParameters(processParameterDeclarationList(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 108) {
            element.setReturnType(processReturnType(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 360) {
            element.setResultCache(true);
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 499) {
            element.setParallelEnable(true);
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 500) {
            element.setDeterministic(true);
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 351) {
            element.setPipelined(true);
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Only the first child is taken as the type; any further children are ignored.
     */
    private TypeSpecification processReturnType(AST node) {
        AST tmpNode = node.getFirstChild();
        return processTypeSpecification(tmpNode);
    }

    private CursorSpecification processCursorSpecification(AST node) {
        CursorSpecification element = (CursorSpecification) createObject(ComponentClass.CursorSpecification);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 96) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 110) {
            element.setParameters(processParameterDeclarationList(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 108) {
            element.setReturnType(processReturnType(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private ExceptionDeclaration processExceptionDeclaration(AST node) {
        ExceptionDeclaration element = (ExceptionDeclaration) createObject(ComponentClass.ExceptionDeclaration);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 100) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private VariableDeclaration processVariableDeclaration(AST node) {
        VariableDeclaration element = (VariableDeclaration) createObject(ComponentClass.VariableDeclaration);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 97) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 77) {
            element.setDataType(processTypeSpecification(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Consumes this node and the sibling after it, so a 429 child requires one more sibling to
        // follow. If 429 is the last child, the second getNextSibling() is called on null.
        if (tmpNode != null && tmpNode.getType() == 429) {
            element.setNotNull(true);
            tmpNode = tmpNode.getNextSibling().getNextSibling();
        }
        // Builds a NULL literal default from the node's own text. The 111 branch is checked after
        // this one, so if both are present the 111 default replaces it.
        if (tmpNode != null && tmpNode.getType() == 416) {
            Literal value = (Literal) createObject(ComponentClass.Literal);
            value.setLiteralType(Literal.LiteralType.NULL);
            value.setValue(tmpNode.getText());
            PlsqlExpression expression = (PlsqlExpression) createObject(ComponentClass.PlsqlExpression);
            expression.setValue(value);
            element.setDefaultValue(expression);
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 111) {
            element.setDefaultValue(processDefaultValue(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private ConstantDeclaration processConstantDeclaration(AST node) {
        ConstantDeclaration element = (ConstantDeclaration) createObject(ComponentClass.ConstantDeclaration);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 98) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 77) {
            element.setDataType(processTypeSpecification(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Skips two siblings, as in the variable case, and needs the same following sibling.
        if (tmpNode != null && tmpNode.getType() == 429) {
            element.setNotNull(true);
            tmpNode = tmpNode.getNextSibling().getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 111) {
            element.setDefaultValue(processDefaultValue(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private VarrayTypeDefinition processVarrayTypeDefinition(AST node) {
        VarrayTypeDefinition element = (VarrayTypeDefinition) createObject(ComponentClass.VarrayTypeDefinition);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 106) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Integer.parseInt throws NumberFormatException for text that is not a decimal int or that
        // exceeds the int range.
        if (tmpNode != null && tmpNode.getType() == 23) {
            element.setArraySize(Integer.parseInt(tmpNode.getText()));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 77) {
            element.setArrayType(processTypeSpecification(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Skips two siblings and requires a sibling after the 429 node.
        if (tmpNode != null && tmpNode.getType() == 429) {
            element.setNotNull(true);
            tmpNode = tmpNode.getNextSibling().getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * After the optional name, every remaining child must be a field declaration. A record with no
     * fields gives an element with no added fields.
     */
    private RecordTypeDefinition processRecordTypeDefinition(AST node) {
        RecordTypeDefinition element = (RecordTypeDefinition) createObject(ComponentClass.RecordTypeDefinition);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 106) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        while (tmpNode != null) {
            element.addField(processFieldDeclaration(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private FieldDeclaration processFieldDeclaration(AST node) {
        FieldDeclaration element = (FieldDeclaration) createObject(ComponentClass.FieldDeclaration);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 101) {
            element.setFieldName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 77) {
            element.setFieldType(processTypeSpecification(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Skips two siblings and requires a sibling after the 429 node.
        if (tmpNode != null && tmpNode.getType() == 429) {
            element.setNotNull(true);
            tmpNode = tmpNode.getNextSibling().getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 111) {
            element.setDefaultValue(processDefaultValue(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Type 77 is matched twice and told apart only by position: the first is the value type, and
     * the second, after the optional 429 pair, is the key type. With a single 77 child, only the
     * value type is set.
     */
    private IndexByTableTypeDefinition processTableTypeDefinition(AST node) {
        IndexByTableTypeDefinition element = (IndexByTableTypeDefinition) createObject(ComponentClass.IndexByTableTypeDefinition);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 106) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 77) {
            element.setValueTypeSpecification(processTypeSpecification(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Skips two siblings and requires a sibling after the 429 node.
        if (tmpNode != null && tmpNode.getType() == 429) {
            element.setNotNull(true);
            tmpNode = tmpNode.getNextSibling().getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 77) {
            element.setKeyTypeSpecification(processTypeSpecification(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SubTypeDefinition processSubTypeDefinition(AST node) {
        SubTypeDefinition element = (SubTypeDefinition) createObject(ComponentClass.SubTypeDefinition);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 102) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 77) {
            element.setTypeSpecification(processTypeSpecification(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Skips two siblings and requires a sibling after the 429 node.
        if (tmpNode != null && tmpNode.getType() == 429) {
            element.setNotNull(true);
            tmpNode = tmpNode.getNextSibling().getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * The name comes first, then the optional return type. Without a type-77 child the return type
     * stays unset.
     */
    private RefCursorTypeDefinition processRefCursorTypeDefinition(AST tree)
    {
        RefCursorTypeDefinition element = (RefCursorTypeDefinition) createObject(ComponentClass.RefCursorTypeDefinition);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 106)
        {
            element.setName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 77)
        {
            element.setReturnType(processTypeSpecification(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    private PackageBodyDeclaration processPackageBodyDeclaration(AST tree)
    {
        PackageBodyDeclaration element = (PackageBodyDeclaration) createObject(ComponentClass.PackageBodyDeclaration);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 179)
        {
            element.setOwner(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 93)
        {
            element.setName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 115)
        {
            element.setAuthId(processAuthId(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 117)
        {
            element.setSeriallyReusable(true);
            tmpTree = tmpTree.getNextSibling();
        }
        // Unlike the function and procedure bodies, this loop also stops at 107. A package body
        // can therefore carry exception handlers without a statement list.
        while(tmpTree != null && tmpTree.getType() != 109
                && tmpTree.getType() != 107)
        {
            element.addSubProgramUnit(processSubProgramUnit(tmpTree, tree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 109)
        {
            element.setStatements(processStatementList(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 107)
        {
            element.setExceptionHandlers(processExceptionHandlerList(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Null statements are skipped, so the list holds only parsed statements. A node with no
     * children gives an empty list.
     */
    private ArrayList<Statement> processStatementList(AST tree)
    {
        ArrayList<Statement> element = new ArrayList<Statement>();
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        while(tmpTree != null)
        {
            Statement stmt = processLabelledStatement(tmpTree);
            if(stmt != null)
            {
                element.add(stmt);
            }
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Leading type-99 children are labels, kept in source order. They must be followed by exactly
     * one statement child; anything after it is an error.
     */
    private Statement processLabelledStatement(AST tree)
    {
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;
        ArrayList<String> labels = new ArrayList<String>();
        while(tmpTree != null && tmpTree.getType() == 99)
        {
            labels.add(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        Statement stmt = processStatement(tmpTree);
        // Labels are attached only when a statement object was produced.
        if(stmt != null)
            stmt.setLabels(labels);
        tmpTree = tmpTree.getNextSibling();
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return stmt;
    }

    /**
     * Only type 348 is dispatched. The whole call-specification node is passed on, not its first
     * child, because processJavaCallSpecification skips that first child itself. Any other kind
     * returns null.
     */
    private CallSpecification processCallSpecification(AST tree)
    {
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        switch(tmpTree.getType())
        {
        case 348:
        {
            return processJavaCallSpecification(tree);
        }
        default:
        {
            raiseError(tree, tmpTree);
        }
        }
        return null;
    }

    /**
     * The node must have at least one child, since the first is skipped without a null check.
     */
    private JavaCallSpecification processJavaCallSpecification(AST tree)
    {
        JavaCallSpecification element = (JavaCallSpecification) createObject(ComponentClass.JavaCallSpecification);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;
        // skip JAVA tree
        tmpTree = tmpTree.getNextSibling();

        if(tmpTree != null && tmpTree.getType() == 13)
        {
            // The optional name is kept as a TEXT literal holding the raw token text.
            Literal name = (Literal) createObject(ComponentClass.Literal);
            name.setLiteralType(Literal.LiteralType.TEXT);
            name.setValue(tmpTree.getText());
            element.setName(name);
            tmpTree = tmpTree.getNextSibling();
        }

        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Zero or more type-160 dependent tables are allowed, so an empty clause is valid.
     */
    private ResultCacheClause processResultCacheClause(AST tree)
    {
        ResultCacheClause element = (ResultCacheClause) createObject(ComponentClass.ResultCacheClause);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        while(tmpTree != null && tmpTree.getType() == 160)
        {
            element.getDependentTables().add(processTable(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Optional parts are checked one after another in this exact order. A part that appears out of
     * order is not matched by its check and ends up reported by raiseError.
     */
    private FunctionDeclaration processFunctionDeclaration(AST tree)
    {
        FunctionDeclaration element = (FunctionDeclaration) createObject(ComponentClass.FunctionDeclaration);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 179)
        {
            element.setOwner(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 95)
        {
            element.setName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 110)
        {
            element.setParameters(processParameterDeclarationList(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 108)
        {
            element.setReturnType(processReturnType(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 115)
        {
            element.setAuthId(processAuthId(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 360)
        {
            element.setResultCacheClause(processResultCacheClause(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 499)
        {
            element.setParallelEnable(true);
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 500)
        {
            element.setDeterministic(true);
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 351)
        {
            element.setPipelined(true);
            tmpTree = tmpTree.getNextSibling();
        }
        // A type-225 call specification replaces the body. Declarations, statements and exception
        // handlers are read only when it is absent.
        if(tmpTree != null && tmpTree.getType() == 225)
        {
            element.setCallSpecification(processCallSpecification(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        else
        {
            // Every child before the type-109 statement list counts as a declaration. Each is
            // handed to processSubProgramUnit with the declaration node as parent.
            while(tmpTree != null && tmpTree.getType() != 109)
            {
                element.addDeclaration(processSubProgramUnit(tmpTree, tree));
                tmpTree = tmpTree.getNextSibling();
            }
            if(tmpTree != null && tmpTree.getType() == 109)
            {
                element.setStatements(processStatementList(tmpTree));
                tmpTree = tmpTree.getNextSibling();
            }
            if(tmpTree != null && tmpTree.getType() == 107)
            {
                element.setExceptionHandlers(processExceptionHandlerList(tmpTree));
                tmpTree = tmpTree.getNextSibling();
            }
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Every child becomes a handler with no type filter. A node with no children gives an empty
     * list.
     */
    private ArrayList<ExceptionHandler> processExceptionHandlerList(AST tree)
    {
        ArrayList<ExceptionHandler> element = new ArrayList<ExceptionHandler>();
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        while(tmpTree != null)
        {
            element.add(processExceptionHandler(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * The exception list and the statement list are both optional. Either can be left unset.
     */
    private ExceptionHandler processExceptionHandler(AST tree)
    {
        ExceptionHandler element = (ExceptionHandler) createObject(ComponentClass.ExceptionHandler);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 113)
        {
            element.setException(processExceptionList(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 109)
        {
            element.setStatements(processStatementList(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Only type-114 children are accepted; the first child of another type is reported.
     */
    private ArrayList<com.calvevik.apps.cnv.common.utils.plsql.components.Exception> processExceptionList(AST tree)
    {
        ArrayList<com.calvevik.apps.cnv.common.utils.plsql.components.Exception> element = new ArrayList<com.calvevik.apps.cnv.common.utils.plsql.components.Exception>();
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        while(tmpTree != null && tmpTree.getType() == 114)
        {
            element.add(processException(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Schema, package and exception name are optional qualifiers, taken in that order. A missing
     * qualifier leaves its field unset.
     */
    private com.calvevik.apps.cnv.common.utils.plsql.components.Exception processException(AST tree)
    {
        com.calvevik.apps.cnv.common.utils.plsql.components.Exception element = (com.calvevik.apps.cnv.common.utils.plsql.components.Exception) createObject(ComponentClass.Exception);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 179)
        {
            element.setSchemaName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 93)
        {
            element.setPackageName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 100)
        {
            element.setExceptionName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Same qualifier order as processException, ending with the cursor name.
     */
    private Cursor processCursor(AST tree)
    {

        Cursor element = (Cursor) createObject(ComponentClass.Cursor);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 179)
        {
            element.setSchemaName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 93)
        {
            element.setPackageName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 96)
        {
            element.setCursorName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Only a type-157 first child yields a column. An optional type-18 sibling after it marks the
     * column as outer. A node with no children returns null without raising an error.
     */
    private SqlColumn processSqlQueryColumn(AST tree)
    {
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 157)
        {
            SqlColumn column = processColumn(tmpTree);
            tmpTree = tmpTree.getNextSibling();
            if(tmpTree != null && tmpTree.getType() == 18)
            {
                column.setOuter(true);
                tmpTree = tmpTree.getNextSibling();
            }
            if(tmpTree != null)
            {
                raiseError(tree, tmpTree);
            }
            return column;
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return null;
    }

    /**
     * All three operands share type 155, so only their position decides the role: source string,
     * then pattern, then match parameter. With two children the match parameter stays unset.
     */
    private SqlRegExpLike processSqlRegExpLike(AST tree)
    {
        SqlRegExpLike element = (SqlRegExpLike) createObject(ComponentClass.SqlRegExpLike);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 155)
        {
            element.setSourceString(processSqlExpression(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 155)
        {
            element.setPattern(processSqlExpression(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 155)
        {
            element.setMatchParameter(processSqlExpression(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * The shape is fixed: left collection, set operator, optional ALL/DISTINCT, right collection.
     * Siblings are read without null checks, so the node must carry at least three children.
     */
    private SqlMultiset processSqlMultiset(AST tree)
    {
        SqlMultiset element = (SqlMultiset) createObject(ComponentClass.SqlMultiset);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        element.setLcollection(processExpressionObject(tmpTree));
        tmpTree = tmpTree.getNextSibling();
        switch(tmpTree.getType())
        {
        case 439:
        {
            element.setSetType(SqlMultiset.MultiSetType.UNION);
            break;
        }
        case 440:
        {
            element.setSetType(SqlMultiset.MultiSetType.INTERSECT);
            break;
        }
        case 342:
        {
            element.setSetType(SqlMultiset.MultiSetType.EXCEPT);
            break;
        }
        default:
            raiseError(tree, tmpTree);
        }

        tmpTree = tmpTree.getNextSibling();
        // The selection type stays unset when neither 441 nor 442 follows the operator. In that
        // case the current child is taken as the right collection.
        if(tmpTree.getType() == 441)
        {
            element.setSelectionType(SqlMultiset.SelectionType.ALL);
            tmpTree = tmpTree.getNextSibling();
        }
        else if(tmpTree.getType() == 442)
        {
            element.setSelectionType(SqlMultiset.SelectionType.DISTINCT);
            tmpTree = tmpTree.getNextSibling();
        }
        element.setRcollection(processExpressionObject(tmpTree));
        tmpTree = tmpTree.getNextSibling();
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Picks the layout from the child count. Names sit at even positions and a separator sits
     * between them, so every name after the first is reached by stepping two siblings. Example:
     * with 7 children, schema, table, column and link name are read from children 0, 2, 4 and 6.
     * Any other count returns a column with no names set.
     */
    private SqlColumn processColumn(AST tree)
    {
        SqlColumn element = (SqlColumn) createObject(ComponentClass.SqlColumn);
        if(tree.getNumberOfChildren() == 7)
        {
            AST firstChild = tree.getFirstChild();
            AST tmpTree = firstChild;

            element.setSchemaName(tmpTree.getText());
            tmpTree = tmpTree.getNextSibling();
            tmpTree = tmpTree.getNextSibling();

            element.setTableName(tmpTree.getText());
            tmpTree = tmpTree.getNextSibling();
            tmpTree = tmpTree.getNextSibling();

            element.setColumnName(tmpTree.getText());
            tmpTree = tmpTree.getNextSibling();
            tmpTree = tmpTree.getNextSibling();

            element.setLinkName(tmpTree.getText());
        }
        else if(tree.getNumberOfChildren() == 5)
        {
            // With 5 children, a type-28 node at index 3 means the last name is a link name, so
            // the three names are table, column and link. Otherwise they are schema, table and
            // column.
            if(tree.getFirstChild().getNextSibling().getNextSibling().getNextSibling().getType() == 28)
            {
                AST firstChild = tree.getFirstChild();
                AST tmpTree = firstChild;

                element.setTableName(tmpTree.getText());
                tmpTree = tmpTree.getNextSibling();
                tmpTree = tmpTree.getNextSibling();

                element.setColumnName(tmpTree.getText());
                tmpTree = tmpTree.getNextSibling();
                tmpTree = tmpTree.getNextSibling();

                element.setLinkName(tmpTree.getText());
            }
            else
            {
                AST firstChild = tree.getFirstChild();
                AST tmpTree = firstChild;

                element.setSchemaName(tmpTree.getText());
                tmpTree = tmpTree.getNextSibling();
                tmpTree = tmpTree.getNextSibling();

                element.setTableName(tmpTree.getText());
                tmpTree = tmpTree.getNextSibling();
                tmpTree = tmpTree.getNextSibling();

                element.setColumnName(tmpTree.getText());
            }
        }
        else if(tree.getNumberOfChildren() == 3)
        {
            // With 3 children, a type-28 node at index 1 means the pair is column and link.
            // Otherwise it is table and column.
            if(tree.getFirstChild().getNextSibling().getType() == 28)
            {
                AST firstChild = tree.getFirstChild();
                AST tmpTree = firstChild;

                element.setColumnName(tmpTree.getText());
                tmpTree = tmpTree.getNextSibling();
                tmpTree = tmpTree.getNextSibling();

                element.setLinkName(tmpTree.getText());
            }
            else
            {
                AST firstChild = tree.getFirstChild();
                AST tmpTree = firstChild;

                element.setTableName(tmpTree.getText());
                tmpTree = tmpTree.getNextSibling();
                tmpTree = tmpTree.getNextSibling();

                element.setColumnName(tmpTree.getText());
            }
        }
        else if(tree.getNumberOfChildren() == 1)
        {
            AST firstChild = tree.getFirstChild();
            AST tmpTree = firstChild;

            element.setColumnName(tmpTree.getText());
        }
        return element;
    }

    /**
     * Only type-157 children are accepted. An empty node gives an empty list.
     */
    private ArrayList<SqlColumn> processColumnList(AST tree)
    {
        ArrayList<SqlColumn> element = new ArrayList<SqlColumn>();
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        while(tmpTree != null && tmpTree.getType() == 157)
        {
            element.add(processColumn(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Same sequence as processFunctionDeclaration, minus the return type, the result cache and the
     * function-only flags.
     */
    private ProcedureDeclaration processProcedureDeclaration(AST tree)
    {
        ProcedureDeclaration element = (ProcedureDeclaration) createObject(ComponentClass.ProcedureDeclaration);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 179)
        {
            element.setOwner(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 94)
        {
            element.setName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 110)
        {
            element.setParameters(processParameterDeclarationList(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 115)
        {
            element.setAuthId(processAuthId(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        // As for functions, a call specification excludes the declaration, statement and handler
        // parts.
        if(tmpTree != null && tmpTree.getType() == 225)
        {
            element.setCallSpecification(processCallSpecification(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        else
        {
            while(tmpTree != null && tmpTree.getType() != 109)
            {
                element.addDeclaration(processSubProgramUnit(tmpTree, tree));
                tmpTree = tmpTree.getNextSibling();
            }
            if(tmpTree != null && tmpTree.getType() == 109)
            {
                element.setStatements(processStatementList(tmpTree));
                tmpTree = tmpTree.getNextSibling();
            }
            if(tmpTree != null && tmpTree.getType() == 107)
            {
                element.setExceptionHandlers(processExceptionHandlerList(tmpTree));
                tmpTree = tmpTree.getNextSibling();
            }
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * The dispatch uses the type of the node itself, not of its children.
     */
    private Statement processStatement(AST child)
    {
        AST tmpTree = child;

        switch(tmpTree.getType())
        {
        case 51:
        {
            return processInsertStatement(tmpTree);

        }
        case 52:
        {
            return processUpdateStatement(tmpTree);

        }
        case 53:
        {
            return processDeleteStatement(tmpTree);

        }
        case 55:
        {
            return processSelectIntoStatement(tmpTree);

        }
        case 56:
        {
            return processCommitStatement(tmpTree);

        }
        case 57:
        {
            return processRollbackStatement(tmpTree);

        }
        case 58:
        {
            return processSetTransactionStatement(tmpTree);

        }
        case 59:
        {
            return processLockTableStatement(tmpTree);

        }
        case 60:
        {
            return processSavepointStatement(tmpTree);

        }
        case 61:
        {
            return processAssignmentStatement(tmpTree);

        }
        case 62:
        {
            return processExitStatement(tmpTree);

        }
        case 63:
        {
            return processIfStatement(tmpTree);

        }
        case 64:
        {
            return processGotoStatement(tmpTree);

        }
        case 65:
        {
            return processRaiseStatement(tmpTree);

        }
        case 66:
        {
            return processReturnStatement(tmpTree);

        }
        case 67:
        {
            // Type 67 builds an empty NullStatement without reading any children.
            return (NullStatement) createObject(ComponentClass.NullStatement);

        }
        case 68:
        {
            return processOpenStatement(tmpTree);

        }
        case 69:
        {
            return processCloseStatement(tmpTree);

        }
        case 70:
        {
            return processFetchStatement(tmpTree);

        }
        case 71:
        {
            return processExecuteImmediateStatement(tmpTree);

        }
        case 72:
        {
            return processPlsqlBlock(tmpTree);

        }
        case 73:
        {
            return processLoopStatement(tmpTree);

        }
        case 214:
        {
            return processContinueStatement(tmpTree);

        }
        case 74:
        {
            return processForallStatement(tmpTree);

        }
        case 211:
        {
            return processMergeStatement(tmpTree);

        }
        case 218:
        {
            return processCaseStatement(tmpTree);

        }
        case 227:
        {
            return processPipeRowStatement(tmpTree);
        }
        // An unknown statement type returns null, which processStatementList then drops.
        default:
        {
            raiseError(child, tmpTree);
            return null;

        }
        }
    }

    /**
     * The piped value is a single optional type-78 variable. Without it the return variable stays
     * unset.
     */
    private PipeRowStatement processPipeRowStatement(AST tree)
    {
        PipeRowStatement element = (PipeRowStatement) createObject(ComponentClass.PipeRowStatement);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 78)
        {
            element.setReturnVariable(processVariable(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

	private RaiseStatement processRaiseStatement(AST node) {
		RaiseStatement element = (RaiseStatement) createObject(ComponentClass.RaiseStatement);
		AST tmpNode = node.getFirstChild();

		// A RAISE with no child returns an element with no exception set. Any child other than 114
		// is reported.
		if ((tmpNode != null) && (tmpNode.getType() == 114)) {
			// Can get the exception to raise
			element.setException(processException(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private FetchStatement processFetchStatement(AST node) {
		FetchStatement element = (FetchStatement) createObject(ComponentClass.FetchStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 91)) {
			// Can get the cursor to fetch
			element.setCursor(processCursor(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 130)) {
			// Can get the into clause
			element.setIntoClause(processIntoClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if ((tmpNode != null) && (tmpNode.getType() == 129)) {
			// Can get the bulk collect into clause
			element.setIntoClause(processBulkCollectIntoClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();

			// A LIMIT may also follow the bulk collect node as a sibling instead of sitting inside
			// it. It is attached to the clause set just above, so the cast always holds here. If
			// both forms are present, this one replaces the inner limit.
			if ((tmpNode != null) && (tmpNode.getType() == 112)) {
				// Can get the limit
				((BulkCollectIntoClause) element.getIntoClause()).setLimit(processPlsqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private IntoClause processIntoClause(AST node) {
		IntoClause element = (IntoClause) createObject(ComponentClass.IntoClause);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 128)) {
			// Can get the variable list
			element.setVariables(processVariableList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * Unlike processIntoClause, this clause may also hold a LIMIT expression after the variable
	 * list.
	 */
	private BulkCollectIntoClause processBulkCollectIntoClause(AST node) {
		BulkCollectIntoClause element = (BulkCollectIntoClause) createObject(ComponentClass.BulkCollectIntoClause);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 128)) {
			// Can get the variable list
			element.setVariables(processVariableList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 112)) {
			// Can get the limit
			element.setLimit(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private ArrayList<Variable> processVariableList(AST node) {
		ArrayList<Variable> element = new ArrayList<Variable>();
		AST tmpNode = node.getFirstChild();

		// Every child is taken as a variable, whatever its type. A node with no children yields an
		// empty list.
		while (tmpNode != null) {
			element.add(processVariable(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private AssignmentStatement processAssignmentStatement(AST node) {
		AssignmentStatement element = (AssignmentStatement) createObject(ComponentClass.AssignmentStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 78)) {
			// Can get the variable
			element.setVariable(processVariable(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 112)) {
			// Can get the expression
			element.setExpression(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private CommitStatement processCommitStatement(AST node) {
		CommitStatement element = (CommitStatement) createObject(ComponentClass.CommitStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 112)) {
			// Can get the comment
			element.setComment(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		// The write clause is tested only after the comment. A tree that puts the write clause
		// first leaves the comment unmatched, and it is reported.
		if ((tmpNode != null) && (tmpNode.getType() == 240)) {
			// Can get the write clause
			element.setWriteClause(processWriteClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private WriteClause processWriteClause(AST node) {
		WriteClause element = (WriteClause) createObject(ComponentClass.WriteClause);
		AST tmpNode = node.getFirstChild();

		// These keywords may come in any order and may repeat. A later one of the same kind
		// overwrites the earlier one, so WAIT NOWAIT BATCH leaves NOWAIT and BATCH. The first node
		// of any other type ends the loop and is reported below. The default branch is never
		// reached, because the loop condition admits only these four types.
		while ((tmpNode != null)
				&& ((tmpNode.getType() == 311) || (tmpNode.getType() == 482) || (tmpNode
						.getType() == 406) || (tmpNode.getType() == 270))) {
			switch (tmpNode.getType()) {
			case 311:
				element.setWaitType(WriteClause.WaitType.WAIT);
				break;
			case 482:
				element.setWaitType(WriteClause.WaitType.NOWAIT);
				break;
			case 406:
				element.setBatchType(WriteClause.BatchType.BATCH);
				break;
			case 270:
				element.setBatchType(WriteClause.BatchType.IMMEDIATE);
				break;

			default:
				break;
			}
			// Can get the WAIT/NOWAIT/BATCH/IMMEDIATE
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private RollbackStatement processRollbackStatement(AST node) {
		RollbackStatement element = (RollbackStatement) createObject(ComponentClass.RollbackStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 104)) {
			// Can get the name
			element.setSavePointName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private CloseStatement processCloseStatement(AST node) {
		CloseStatement element = (CloseStatement) createObject(ComponentClass.CloseStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 91)) {
			// Can get the cursor
			element.setCursor(processCursor(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private GotoStatement processGotoStatement(AST node) {
		GotoStatement element = (GotoStatement) createObject(ComponentClass.GotoStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 99)) {
			// Can get the label name
			element.setLabelName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private ExitStatement processExitStatement(AST node) {
		ExitStatement element = (ExitStatement) createObject(ComponentClass.ExitStatement);
		AST tmpNode = node.getFirstChild();

		// The label must come before the condition, and either may be absent. A condition placed
		// before the label is reported.
		if ((tmpNode != null) && (tmpNode.getType() == 99)) {
			// Can get the label name
			element.setLabelName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 124)) {
			// can get the exit condition
			element.setExitCondition(processContinueCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private ContinueStatement processContinueStatement(AST node) {
		ContinueStatement element = (ContinueStatement) createObject(ComponentClass.ContinueStatement);
		AST tmpNode = node.getFirstChild();

		// As in the EXIT statement, the label must come before the condition.
		if ((tmpNode != null) && (tmpNode.getType() == 99)) {
			// Can get the label name
			element.setLabelName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 215)) {
			// can get the continue condition
			element.setContinueCondition(processExitCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private ReturnStatement processReturnStatement(AST node) {
		ReturnStatement element = (ReturnStatement) createObject(ComponentClass.ReturnStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 125)) {
			// Can get the return expression
			element.setReturnExpression(processReturnValue(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * The children are expected in the order condition, statement list, ELSIF nodes, ELSE node.
	 */
	private IfStatement processIfStatement(AST node) {
		IfStatement element = (IfStatement) createObject(ComponentClass.IfStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 121)) {
			// Can get the if CONDITION
			element.setIfCondition(processIfCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 109)) {
			// Can get the IF statement list
			element.setIfStatements(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		// Zero or more ELSIF nodes are collected in source order. They must follow the IF
		// statement list and precede the ELSE, or the node out of place is reported.
		while ((tmpNode != null) && (tmpNode.getType() == 122)) {
			// Can get an ELSIF statement
			element.addElsifStatement(processElsifStatement(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 123)) {
			// Can get the ELSE clause. NOTE: The else is wrapped around another statement list node.
			element.setElseStatements(processStatementList(tmpNode.getFirstChild()));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private ElsifStatement processElsifStatement(AST node) {
		ElsifStatement element = (ElsifStatement) createObject(ComponentClass.ElsifStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 121)) {
			// Can get the if CONDITION
			element.setCondition(processIfCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 109)) {
			// Can get the statement list
			element.setStatements(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * Chooses the loop variant by looking at the first child and, for FOR loops, at the node after
	 * it. It builds no object of its own.
	 */
	private LoopStatement processLoopStatement(AST node) {
		AST tmpNode = node.getFirstChild();

		// Each branch passes the whole loop node, not tmpNode, so the chosen method rereads the
		// children from the first one and checks the leading node itself. A FOR node must have a
		// following sibling, because getNextSibling() is used here without a null check. A reverse
		// indicator (297) or a lower limit (119) after it means a range loop, and a select
		// statement (54) means a query loop. Any other type falls to the cursor loop. A first
		// child that is neither 118 nor 105, or no child at all, goes to the simple loop, which
		// rejects anything but a statement list.
		if ((tmpNode != null) && (tmpNode.getType() == 118)) {
			// Can get a WHILE loop statement
			return processWhileLoopStatement(node);
		} else if ((tmpNode != null) && (tmpNode.getType() == 105)) {
			// Can get one of the 3 FOR loop statements at tmpNode
			if ((tmpNode.getNextSibling().getType() == 297)
					|| (tmpNode.getNextSibling().getType() == 119)) {
				// Range FOR loop
				return processForRangeLoopStatement(node);
			} else if (tmpNode.getNextSibling().getType() == 54) {
				// FOR loop over a query
				return processForRecordInQueryLoopStatement(node);
			} else {
				// FOR loop over a cursor
				return processForRecordInCursorLoopStatement(node);
			}
		} else {
			// tmpNode is the statement list.
			return processSimpleLoopStatement(node);
		}
	}

	private WhileLoopStatement processWhileLoopStatement(AST node) {
		WhileLoopStatement element = (WhileLoopStatement) createObject(ComponentClass.WhileLoopStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 118)) {
			// Can get the loop CONDITION
			element.setLoopCondition(processLoopCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 109)) {
			// Can get the statement list for the while loop
			element.setStatement(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * Only the first child is read as the condition. Any further children are ignored.
	 */
	private PlsqlExpression processLoopCondition(AST node) {
		// The child node is the loop condition
		AST tmpNode = node.getFirstChild();

		return processPlsqlExpression(tmpNode);
	}

	private SimpleLoopStatement processSimpleLoopStatement(AST node) {
		SimpleLoopStatement element = (SimpleLoopStatement) createObject(ComponentClass.SimpleLoopStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 109)) {
			// Can get the statement list for the simple loop
			element.setStatement(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * The children are expected in the order record name, cursor, cursor parameters, statement
	 * list. Each one is optional, but an earlier one found after a later one is reported.
	 */
	private ForRecordInCursorLoopStatement processForRecordInCursorLoopStatement(AST node) {
		ForRecordInCursorLoopStatement element = (ForRecordInCursorLoopStatement) createObject(ComponentClass.ForRecordInCursorLoopStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 105)) {
			// Can get the record name
			element.setRecordName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 91)) {
			// Can get the cursor
			element.setCursor(processCursor(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 126)) {
			// Can get the parameter list
			element.setCursorParameters(processParameterList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 109)) {
			// Can get the statement list for the loop
			element.setStatement(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * The children are expected in the order record name, select statement, statement list.
	 */
	private ForRecordInQueryLoopStatement processForRecordInQueryLoopStatement(AST node) {
		ForRecordInQueryLoopStatement element = (ForRecordInQueryLoopStatement) createObject(ComponentClass.ForRecordInQueryLoopStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 105)) {
			// Can get the record name
			element.setRecordName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 54)) {
			// Can get the select statement
			element.setSelectStatement(processSelectStatement(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 109)) {
			// Can get the statement list for the loop
			element.setStatement(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private ParameterList processParameterList(AST node) {
		ParameterList element = (ParameterList) createObject(ComponentClass.ParameterList);
		AST tmpNode = node.getFirstChild();

		// Only parameter nodes (127) are collected, in order. The first node of another type ends
		// the loop and is reported.
		while ((tmpNode != null) && (tmpNode.getType() == 127)) {
			// Can get the parameters
			element.getParameters().add(processParameter(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private Parameter processParameter(AST node) {
		Parameter element = (Parameter) createObject(ComponentClass.Parameter);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 103)) {
			// Can get the parameter name
			element.setName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		// A parameter carries either a PL/SQL value (112) or a SQL value (155), never both. A
		// second value node is left over and reported.
		if ((tmpNode != null) && (tmpNode.getType() == 112)) {
			// Can get the PLSQL expression
			element.setPlsqlValue(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if ((tmpNode != null) && (tmpNode.getType() == 155)) {
			// Can get the SQL expression
			element.setSqlValue(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * Like the other single-child helpers, this reads only the first child and never checks for
	 * siblings, unlike the statement methods. A node with no child passes null on to
	 * processPlsqlExpression.
	 */
	private PlsqlExpression processIfCondition(AST node) {
		// The child node is the actual if condition
		AST tmpNode = node.getFirstChild();

		return processPlsqlExpression(tmpNode);
	}

	private PlsqlExpression processReturnValue(AST node) {
		// The child node is the actual return value
		AST tmpNode = node.getFirstChild();

		return processPlsqlExpression(tmpNode);
	}

	private PlsqlExpression processExitCondition(AST node) {
		// The child node is the actual condition
		AST tmpNode = node.getFirstChild();

		return processPlsqlExpression(tmpNode);
	}

	private PlsqlExpression processContinueCondition(AST node) {
		// The child node is the actual condition
		AST tmpNode = node.getFirstChild();

		return processPlsqlExpression(tmpNode);
	}

	private PlsqlExpression processOptionExpression(AST node) {
		// The child node is the actual option expression
		AST tmpNode = node.getFirstChild();

		return processPlsqlExpression(tmpNode);
	}

	private PlsqlExpression processCaseObject(AST node) {
		// The child node is the actual case object
		AST tmpNode = node.getFirstChild();

		return processPlsqlExpression(tmpNode);
	}

	private SavepointStatement processSavepointStatement(AST node) {
		SavepointStatement element = (SavepointStatement) createObject(ComponentClass.SavepointStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 104)) {
			// Can get the name
			element.setSavePointName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * The children are expected in the order index name, reverse indicator, lower limit, upper
	 * limit, statement list.
	 */
	private ForRangeLoopStatement processForRangeLoopStatement(AST node) {
		ForRangeLoopStatement element = (ForRangeLoopStatement) createObject(ComponentClass.ForRangeLoopStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 105)) {
			// Can get the index name
			element.setIndexName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		// The reverse indicator sits between the index name and the lower limit. setReverse is
		// only ever called with true here, so a loop without the indicator keeps the value
		// createObject gave it.
		if ((tmpNode != null) && (tmpNode.getType() == 297)) {
			// Can get the reverse indicator
			element.setReverse(true);
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 119)) {
			// Can get the lower limit expression
			element.setLowerLimit(processLoopLowerLimit(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 120)) {
			// Can get the upper limit expression
			element.setUpperLimit(processLoopUpperLimit(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 109)) {
			// Can get the statement list
			element.setStatement(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * Children are consumed in a fixed order: optional index name (105), one bounds form, optional
	 * 337, then at most one body statement of types 51, 52, 53, 71 or 211. Any child left over
	 * raises an error.
	 */
	private ForallStatement processForallStatement(AST node)
	{
		ForallStatement element = (ForallStatement)createObject(ComponentClass.ForallStatement);

		AST tmpNode = node.getFirstChild();
		
		if (tmpNode != null && tmpNode.getType() == 105)
		{
			element.setIndexName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 119)
		{
			element.setBoundType(ForallStatement.ForAlBoundsType.LOWER_TO_UPPER);
			// The two limit nodes follow each other directly. After the lower limit, a sibling is
			// expected to exist, because its result is passed on without a null check.
			element.setLowerLimit(processLoopLowerLimit(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element.setUpperLimit(processLoopUpperLimit(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		else if (tmpNode != null && tmpNode.getType() == 339)
		{
			element.setBoundType(ForallStatement.ForAlBoundsType.INDICES_OF_COLLECTION);
			
			tmpNode = tmpNode.getNextSibling();
			
			if (tmpNode != null && tmpNode.getType() == 78)
			{
				element.setCollection(processVariable(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
			
			if (tmpNode != null && tmpNode.getType() == 437)
			{
				// The marker node (437) is skipped. The next two siblings are the limit
				// expressions themselves, so they go straight to processPlsqlExpressionInternal
				// instead of processPlsqlExpression, which would descend one level further.
				tmpNode = tmpNode.getNextSibling();
				
				PlsqlExpression lowerLimit = (PlsqlExpression)createObject(ComponentClass.PlsqlExpression);
				lowerLimit.setValue(processPlsqlExpressionInternal(tmpNode));
				element.setLowerLimit(lowerLimit);
				
				tmpNode = tmpNode.getNextSibling();
				
				PlsqlExpression upperLimit = (PlsqlExpression)createObject(ComponentClass.PlsqlExpression);
				upperLimit.setValue(processPlsqlExpressionInternal(tmpNode));
				element.setUpperLimit(upperLimit);

				tmpNode = tmpNode.getNextSibling();
			}
		}
		else if (tmpNode != null && tmpNode.getType() == 486)
		{
			element.setBoundType(ForallStatement.ForAlBoundsType.VALUES_OF_COLLECTION);
			
			tmpNode = tmpNode.getNextSibling();
			
			if (tmpNode != null && tmpNode.getType() == 78)
			{
				element.setCollection(processVariable(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		}
		
		if (tmpNode != null && tmpNode.getType() == 337)
		{
			element.setSaveExceptions(true);
			tmpNode = tmpNode.getNextSibling();
		}
		
		// Only these statement node types are accepted as the body. Any other type is left
		// unconsumed and reported by the check below.
		if (tmpNode != null && (tmpNode.getType() == 51 || tmpNode.getType() == 52 || tmpNode.getType() == 53 || tmpNode.getType() == 71 || tmpNode.getType() == 211))
		{
			element.setStatement(processStatement(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}

	/**
	 * A limit node wraps an expression node. processPlsqlExpression then unwraps that node once
	 * more before evaluating it.
	 */
	private PlsqlExpression processLoopLowerLimit(AST node)
	{
		AST tmpNode = node.getFirstChild();
		
		return processPlsqlExpression(tmpNode);
	}
	
	private PlsqlExpression processLoopUpperLimit(AST node)
	{
		AST tmpNode = node.getFirstChild();
		
		return processPlsqlExpression(tmpNode);
	}
	
	private SetTransactionStatement processSetTransactionStatement(AST node)
	{
		SetTransactionStatement element = (SetTransactionStatement)createObject(ComponentClass.SetTransactionStatement);

		AST tmpNode = node.getFirstChild();
		
		if (tmpNode != null)
		{
			// Each branch matches a fixed run of sibling tokens and then skips exactly that many.
			// For example, 422 274 491 consumes three. Branches that share a prefix (306, or 422
			// 274) are told apart by the following sibling. If no run matches, tmpNode stays on
			// the first child.
			if (tmpNode.getType() == 306 && tmpNode.getNextSibling().getType() == 362)
			{
				element.setTransactionType(SetTransactionStatement.TransactionType.READ_ONLY);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if (tmpNode.getType() == 306 && tmpNode.getNextSibling().getType() == 294)
			{
				element.setTransactionType(SetTransactionStatement.TransactionType.READ_WRITE);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if (tmpNode.getType() == 422 && tmpNode.getNextSibling().getType() == 274 && tmpNode.getNextSibling().getNextSibling().getType() == 491)
			{
				element.setTransactionType(SetTransactionStatement.TransactionType.ISOLATION_LEVEL_SERIALIZABLE);
				tmpNode = tmpNode.getNextSibling().getNextSibling().getNextSibling();
			}
			else if (tmpNode.getType() == 422 && tmpNode.getNextSibling().getType() == 274 && tmpNode.getNextSibling().getNextSibling().getType() == 306 && tmpNode.getNextSibling().getNextSibling().getNextSibling().getType() == 364)
			{
				element.setTransactionType(SetTransactionStatement.TransactionType.ISOLATION_LEVEL_READ_COMMITTED);
				tmpNode = tmpNode.getNextSibling().getNextSibling().getNextSibling().getNextSibling();
			}
			else if (tmpNode.getType() == 299 && tmpNode.getNextSibling().getType() == 331 && tmpNode.getNextSibling().getNextSibling().getType() == 290)
			{
				element.setTransactionType(SetTransactionStatement.TransactionType.USE_ROLLBACK_SEGMENT);
				tmpNode = tmpNode.getNextSibling().getNextSibling().getNextSibling();
			
				if (tmpNode != null)
				{
					// The node after the matched run is taken as raw text for the segment name,
					// not parsed as an expression.
					element.setRollbackSegmentName(tmpNode.getText());
					tmpNode = tmpNode.getNextSibling();
				}
			}
		}
		
		// Marker 277 is skipped, and the expression node after it becomes the transaction name.
		if (tmpNode != null && tmpNode.getType() == 277)
		{
			tmpNode = tmpNode.getNextSibling();
			element.setTransactionName(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}
	
	private PlsqlBlock processPlsqlBlock(AST node)
	{
		PlsqlBlock element = (PlsqlBlock)createObject(ComponentClass.PlsqlBlock);

		AST tmpNode;
		
		// declarations come first, up to the statement list
		for (tmpNode = node.getFirstChild(); tmpNode != null && tmpNode.getType() != 109; tmpNode = tmpNode.getNextSibling())
		{
			switch (tmpNode.getType())
			{
				case 46:
					element.addDeclaration(processFunctionDeclaration(tmpNode));
					break;
				case 47:
					element.addDeclaration(processProcedureDeclaration(tmpNode));
					break;
				case 79:
					element.addDeclaration(processVariableDeclaration(tmpNode));
					break;
				case 80:
					element.addDeclaration(processConstantDeclaration(tmpNode));
					break;
				case 81:
					element.addDeclaration(processExceptionDeclaration(tmpNode));
					break;
				case 82:
					element.addDeclaration(processCursorDeclaration(tmpNode));
					break;
				case 83:
					element.addDeclaration(processRecordTypeDefinition(tmpNode));
					break;
				case 84:
					element.addDeclaration(processTableTypeDefinition(tmpNode));
					break;
				case 85:
					element.addDeclaration(processVarrayTypeDefinition(tmpNode));
					break;
				case 86:
					element.addDeclaration(processRefCursorTypeDefinition(tmpNode));
					break;
				case 87:
					element.addDeclaration(processSubTypeDefinition(tmpNode));
					break;
				case 169:
					element.addDeclaration(processPragmaExceptionInit(tmpNode));
					break;
				default:
					// The loop keeps going after an unknown declaration, so later declarations are
					// still processed.
					raiseError(node, tmpNode);
					break;
			}
		}
		
		// The statement list (109) must come before the exception handler list (107). A handler
		// list found among the declarations falls into the default branch and raises an error.
		if (tmpNode != null && tmpNode.getType() == 109)
		{
			element.setStatements(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 107)
		{
			element.setExceptionHandlers(processExceptionHandlerList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}

	private OpenStatement processOpenStatement(AST node)
	{
		// plain OPEN of a cursor with optional parameters
		if (node.getNumberOfChildren() <= 2 && (node.getNumberOfChildren() != 2 || node.getFirstChild().getNextSibling().getType() != 54 && node.getFirstChild().getNextSibling().getType() != 112))
		{
			OpenStatement element = (OpenStatement)createObject(ComponentClass.OpenStatement);
			
			AST tmpNode = node.getFirstChild();
			
			// The cursor and the parameter list are each optional, but when both appear they must
			// be in this order.
			if (tmpNode != null && tmpNode.getType() == 91)
			{
				element.setCursor(processCursor(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
			
			if (tmpNode != null && tmpNode.getType() == 126)
			{
				element.setParameters(processParameterList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
			
			if (tmpNode != null)
			{
				raiseError(node, tmpNode);
			}
			
			return element;
		}
		
		AST tmpNode = node.getFirstChild();
		
		// The query form is chosen when the select node (54) is the second of exactly two
		// children, or the third when there are more, as in 91, 126, 54. With more than two
		// children only the third child is checked, so anything else there goes to the expression
		// form.
		if (node.getNumberOfChildren() == 2 && node.getFirstChild().getNextSibling().getType() == 54 || node.getNumberOfChildren() > 2 && (tmpNode.getNextSibling().getNextSibling().getType() == 54))
		{
			return processOpenForQueryStatement(node);
		}
		else
		{
			return processOpenForExpressionStatement(node);
		}
	}
	
	private OpenForExpressionStatement processOpenForExpressionStatement(AST node)
	{
		OpenForExpressionStatement element = (OpenForExpressionStatement)createObject(ComponentClass.OpenForExpressionStatement);

		AST tmpNode = node.getFirstChild();
		
		if (tmpNode != null && tmpNode.getType() == 91)
		{
			element.setCursor(processCursor(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
	
		if (tmpNode != null && tmpNode.getType() == 126)
		{
			element.setParameters(processParameterList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 112)
		{
			element.setExpression(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 220)
		{
			element.setUsingClause(processUsingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
		
	}

	private OpenForQueryStatement processOpenForQueryStatement(AST node)
	{
		OpenForQueryStatement element = (OpenForQueryStatement)createObject(ComponentClass.OpenForQueryStatement);

		AST tmpNode = node.getFirstChild();
		
		if (tmpNode != null && tmpNode.getType() == 91)
		{
			element.setCursor(processCursor(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
	
		if (tmpNode != null && tmpNode.getType() == 126)
		{
			element.setParameters(processParameterList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 54)
		{
			element.setStatement(processSelectStatement(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
		
	}

	private ArrayList<PlsqlExpression> processPlsqlExpressionList(AST node)
	{
		ArrayList<PlsqlExpression> element = new ArrayList<PlsqlExpression>();
		
		AST tmpNode = node.getFirstChild();
		
		while (tmpNode != null)
		{
			element.add(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling(); 
		}
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}
	
	private CursorDeclaration processCursorDeclaration(AST node)
	{
		CursorDeclaration element = (CursorDeclaration)createObject(ComponentClass.CursorDeclaration);

		AST tmpNode = node.getFirstChild();
		
		SqlHint hint = (SqlHint)createObject(ComponentClass.SqlHint);
		boolean seperateHint = false;
		if (tmpNode != null && tmpNode.getType() == 9)
		{
			hint.setHintText(tmpNode.getText());
			seperateHint = true;
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 96)
		{
			element.setName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 110)
		{
			element.setParameters(processParameterDeclarationList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 77)
		{
			element.setReturnType(processTypeSpecification(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 54)
		{
			SqlSelectStatement stmt = processSelectStatement(tmpNode);
			
			// The hint arrives as its own child ahead of the cursor name. It is placed on the
			// select clause of the left query block only when a select statement follows.
			if (seperateHint)
			{
				stmt.getSubQuery().getLQueryBlock().getSelectClause().setHint(hint);
			}
			
			element.setSelectStatement(stmt);
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}
	
	private CaseExpressionOption processCaseExpressionOption(AST node)
	{
		CaseExpressionOption element = (CaseExpressionOption)createObject(ComponentClass.CaseExpressionOption);

		AST tmpNode = node.getFirstChild();
		
		// Both children have the same type, so position decides their role: the first is the
		// option expression and the second the outcome. With a single child, only the option
		// expression is set.
		if (tmpNode != null && tmpNode.getType() == 112)
		{
			element.setOptionExpression(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 112)
		{
			element.setOptionOutcome(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}
	
	private CaseExpression processCaseExpression(AST node)
	{
		AST tmpNode = node.getFirstChild();
		boolean simpleCase = true;
		
		// The kind of CASE depends only on the first child. If it is already an option node (446),
		// there is no case object, so the expression is a searched CASE. The node must have at
		// least one child.
		if (tmpNode.getType() == 446) { simpleCase = false; }
		
		if (simpleCase) { return  processSimpleCaseExpression(node);}
		else { return processSearchedCaseExpression(node); }
	}
	
	private SimpleCaseExpression processSimpleCaseExpression(AST node)
	{
		SimpleCaseExpression element = (SimpleCaseExpression)createObject(ComponentClass.SimpleCaseExpression);

		AST tmpNode = node.getFirstChild();
		
		// A leading expression node (112) is the case object. The first child is read without a
		// null check.
		if (tmpNode.getType() == 112)
		{
			element.setCaseObject(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		while (tmpNode != null && tmpNode.getType() == 446)
		{
			element.getCaseExpressionOption().add(processCaseExpressionOption(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 448)
		{
			// The ELSE node (448) wraps its expression, so its first child is passed on. Option
			// nodes, by contrast, are passed whole.
			element.setElseExpression(processPlsqlExpression(tmpNode.getFirstChild()));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}
	
	private SearchedCaseExpression processSearchedCaseExpression(AST node)
	{
		SearchedCaseExpression element = (SearchedCaseExpression)createObject(ComponentClass.SearchedCaseExpression);

		AST tmpNode = node.getFirstChild();
		
		while (tmpNode != null && tmpNode.getType() == 446)
		{
			element.getCaseExpressionOption().add(processCaseExpressionOption(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 448)
		{
			element.setElseExpression(processPlsqlExpression(tmpNode.getFirstChild()));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}

	private PlsqlExpression processPlsqlExpression(AST node)
	{
		PlsqlExpression element = (PlsqlExpression)createObject(ComponentClass.PlsqlExpression);

		// The node must have exactly one child, the expression itself. Any extra sibling raises an
		// error.
		AST tmpNode = node.getFirstChild();
		element.setValue(processPlsqlExpressionInternal(tmpNode));
		
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}
	

	/*
	 * Turns a parser tree node into the matching PL/SQL expression object.
	 * Surplus children of a node are reported through raiseError.
	 */
	private Object processPlsqlExpressionInternal(AST node) {
		// tmpNode starts at the first child and each case advances it past every child it
		// consumes. A non-null tmpNode after the last expected child therefore means surplus
		// children.
		AST tmpNode = node.getFirstChild();
		switch (node.getType()) {
		case 13:
			Literal element2 = (Literal) createObject(ComponentClass.Literal);
			element2.setLiteralType(Literal.LiteralType.TEXT);
			element2.setValue(node.getText());
			return element2;
		case 14:
			Literal element3 = (Literal) createObject(ComponentClass.Literal);
			element3.setLiteralType(Literal.LiteralType.NCHAR_TEXT);
			element3.setValue(node.getText());
			return element3;
		case 15:
			Literal element4 = (Literal) createObject(ComponentClass.Literal);
			element4.setLiteralType(Literal.LiteralType.QUALIFIED_TEXT);
			element4.setValue(node.getText());
			return element4;
		case 16:
			Literal element5 = (Literal) createObject(ComponentClass.Literal);
			element5.setLiteralType(Literal.LiteralType.NCHAR_QUALIFIED_TEXT);
			element5.setValue(node.getText());
			return element5;
		case 313:
			Literal element6 = (Literal) createObject(ComponentClass.Literal);
			element6.setLiteralType(Literal.LiteralType.TIMESTAMP);
			// Unlike the text literals, the value is read from the first child's text, not this
			// node's text. The node must therefore have a child, or getFirstChild() returns null
			// and getText() throws a NullPointerException.
			element6.setValue(node.getFirstChild().getText());
			return element6;
		case 312:
			Literal element7 = (Literal) createObject(ComponentClass.Literal);
			element7.setLiteralType(Literal.LiteralType.DATE);
			// As with the timestamp case, the value comes from the first child, so a childless
			// node throws a NullPointerException here.
			element7.setValue(node.getFirstChild().getText());
			return element7;
		case 416:
			Literal element8 = (Literal) createObject(ComponentClass.Literal);
			element8.setLiteralType(Literal.LiteralType.NULL);
			element8.setValue(node.getText());
			return element8;
		case 417:
			Literal element9 = (Literal) createObject(ComponentClass.Literal);
			element9.setLiteralType(Literal.LiteralType.TRUE);
			element9.setValue(node.getText());
			return element9;
		case 418:
			Literal element11 = (Literal) createObject(ComponentClass.Literal);
			element11.setLiteralType(Literal.LiteralType.FALSE);
			element11.setValue(node.getText());
			return element11;
		case 78:
			return processVariable(node);
		case 23:
			Literal element10 = (Literal) createObject(ComponentClass.Literal);
			// The literal type comes only from the last character of the text, and the value keeps
			// that suffix. For example, "1.5f" gives BINARY_FLOAT with value "1.5f", "2D" gives
			// BINARY_DOUBLE, and "42" gives NUMBER.
			if (node.getText().endsWith("f") || node.getText().endsWith("F")) {
				element10.setLiteralType(Literal.LiteralType.BINARY_FLOAT);
			} else if (node.getText().endsWith("d") || node.getText().endsWith("D")) {
				element10.setLiteralType(Literal.LiteralType.BINARY_DOUBLE);
			} else {
				element10.setLiteralType(Literal.LiteralType.NUMBER);
			}
			element10.setValue(node.getText());
			return element10;
		case 383:
			return processTypeConstructorExpression(node);
		case 18:
			PlusOperator element12 = (PlusOperator) createObject(ComponentClass.PlusOperator);
			// Operands are taken in child order: the first child is the left operand and the next
			// sibling is the right. A node with fewer than two children passes null into the
			// recursive call, which throws a NullPointerException on getFirstChild().
			element12.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element12.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element12;
		case 19:
			MinusOperator element13 = (MinusOperator) createObject(ComponentClass.MinusOperator);
			element13.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element13.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element13;
		case 20:
			MultiplyOperator element14 = (MultiplyOperator) createObject(ComponentClass.MultiplyOperator);
			element14.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element14.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element14;
		case 21:
			DivideOperator element15 = (DivideOperator) createObject(ComponentClass.DivideOperator);
			element15.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element15.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element15;
		// Both token types build the same ModuloOperator, so the AST does not keep which one was
		// used.
		case 170:
		case 276:
			ModuloOperator element16 = (ModuloOperator) createObject(ComponentClass.ModuloOperator);
			element16.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element16.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element16;
		case 37:
			ExponentOperator element17 = (ExponentOperator) createObject(ComponentClass.ExponentOperator);
			element17.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element17.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element17;
		case 49:
			// Unary operators fill only the right operand from their single child.
			UnaryPlusOperator element18 = (UnaryPlusOperator) createObject(ComponentClass.UnaryPlusOperator);
			element18.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element18;
		case 50:
			UnaryMinusOperator element19 = (UnaryMinusOperator) createObject(ComponentClass.UnaryMinusOperator);
			element19.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element19;
		case 324:
			MultisetOperator element20 = (MultisetOperator) createObject(ComponentClass.MultisetOperator);
			element20.setLcollection(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			// The set type is required. For an unknown node, raiseError is called and the set type
			// stays unset. The walk still steps past that node and carries on.
			switch (tmpNode.getType()) {
			case 439:
				element20.setSetType(MultisetOperator.MultiSetType.UNION);
				break;
			case 440:
				element20.setSetType(MultisetOperator.MultiSetType.INTERSECT);
				break;
			case 342:
				element20.setSetType(MultisetOperator.MultiSetType.EXCEPT);
				break;
			default:
				raiseError(node, tmpNode);
				break;
			}
			tmpNode = tmpNode.getNextSibling();
			// ALL or DISTINCT is optional. When neither is present, tmpNode is not advanced and
			// this same node becomes the right collection. A right collection must follow, since
			// getType() is called here without a null check.
			if (tmpNode.getType() == 441) {
				element20.setSelectionType(MultisetOperator.SelectionType.ALL);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 442) {
				element20.setSelectionType(MultisetOperator.SelectionType.DISTINCT);
				tmpNode = tmpNode.getNextSibling();
			}
			element20.setRcollection(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element20;
		case 391:
			SubMultisetOperator element46 = (SubMultisetOperator) createObject(ComponentClass.SubMultisetOperator);
			element46.setLcollection(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			// An optional node of the same type that case 429 turns into a NotOperator marks the
			// condition as inverted. It is consumed before the right-hand collection.
			if (tmpNode != null && tmpNode.getType() == 429) {
				element46.setInverted(true);
				tmpNode = tmpNode.getNextSibling();
			}
			element46.setRcollection(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element46;
		case 392:
			MemberOperator element47 = (MemberOperator) createObject(ComponentClass.MemberOperator);
			element47.setLcollection(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null && tmpNode.getType() == 429) {
				element47.setInverted(true);
				tmpNode = tmpNode.getNextSibling();
			}
			element47.setRcollection(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element47;
		case 371:
			return processCaseExpression(node);
		case 33:
			return processCompoundExpression(node);
		case 25:
			ConcatOperator element22 = (ConcatOperator) createObject(ComponentClass.ConcatOperator);
			element22.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element22.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element22;
		case 353:
			TimezoneOperator element23 = (TimezoneOperator) createObject(ComponentClass.TimezoneOperator);
			element23.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			// A node of type 316 stands in place of an offset expression and sets only the flag.
			// Otherwise the node is walked as the offset. Either way exactly one sibling is
			// consumed.
			if (tmpNode.getType() == 316) {
				element23.setLocalTimeZone(true);
			} else {
				element23.setOffset(processPlsqlExpressionInternal(tmpNode));
			}
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element23;
		case 397:
			return processIntervalYMExpression(node);
		case 398:
			return processIntervalDSExpression(node);
		case 6:
			LTOperator element26 = (LTOperator) createObject(ComponentClass.LTOperator);
			element26.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element26.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element26;
		case 8:
			LEOperator element27 = (LEOperator) createObject(ComponentClass.LEOperator);
			element27.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element27.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element27;
		case 29:
			EQOperator element28 = (EQOperator) createObject(ComponentClass.EQOperator);
			element28.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element28.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element28;
		case 30:
			NEOperator element29 = (NEOperator) createObject(ComponentClass.NEOperator);
			// This records which of the three spellings was used. Any other text leaves the NE
			// type unset while the operands are still walked.
			if ("<>".equals(node.getText())) {
				element29.setNeType(NEOperator.NEType.LT_GT);
			} else if ("!=".equals(node.getText())) {
				element29.setNeType(NEOperator.NEType.EX_EQ);
			} else if ("^=".equals(node.getText())) {
				element29.setNeType(NEOperator.NEType.CT_EQ);
			}
			element29.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element29.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element29;
		case 7:
			GTOperator element30 = (GTOperator) createObject(ComponentClass.GTOperator);
			element30.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element30.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element30;
		case 31:
			GEOperator element31 = (GEOperator) createObject(ComponentClass.GEOperator);
			element31.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element31.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element31;
		case 427:
			OrOperator element32 = (OrOperator) createObject(ComponentClass.OrOperator);
			element32.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element32.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element32;
		case 428:
			AndOperator element33 = (AndOperator) createObject(ComponentClass.AndOperator);
			element33.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element33.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element33;
		case 429:
			NotOperator element34 = (NotOperator) createObject(ComponentClass.NotOperator);
			element34.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element34;
		case 430:
			// The operand is walked once, before the following node decides which operator class
			// holds it. The same object is then handed to whichever class is chosen.
			Object operand = processPlsqlExpressionInternal(tmpNode);
			tmpNode = tmpNode.getNextSibling();
			boolean inverted = false;
			// An optional NOT-type node sets inversion for whichever operator is chosen next. The
			// node after it decides that operator and must be present.
			if (tmpNode != null && tmpNode.getType() == 429) {
				inverted = true;
				tmpNode = tmpNode.getNextSibling();
			}
			switch (tmpNode.getType()) {
			case 416:
				NullOperator element36 = (NullOperator) createObject(ComponentClass.NullOperator);
				element36.setOperand(operand);
				element36.setInverted(inverted);
				tmpNode = tmpNode.getNextSibling();
				if (tmpNode != null) {
					raiseError(node, tmpNode);
				}
				return element36;
			case 389:
				NaNOperator element37 = (NaNOperator) createObject(ComponentClass.NaNOperator);
				element37.setOperand(operand);
				element37.setInverted(inverted);
				tmpNode = tmpNode.getNextSibling();
				if (tmpNode != null) {
					raiseError(node, tmpNode);
				}
				return element37;
			case 390:
				InfiniteOperator element38 = (InfiniteOperator) createObject(ComponentClass.InfiniteOperator);
				element38.setOperand(operand);
				element38.setInverted(inverted);
				tmpNode = tmpNode.getNextSibling();
				if (tmpNode != null) {
					raiseError(node, tmpNode);
				}
				return element38;
			case 341:
				SetOperator element39 = (SetOperator) createObject(ComponentClass.SetOperator);
				element39.setOperand(operand);
				element39.setInverted(inverted);
				tmpNode = tmpNode.getNextSibling();
				if (tmpNode != null) {
					raiseError(node, tmpNode);
				}
				return element39;
			case 343:
				EmptyOperator element40 = (EmptyOperator) createObject(ComponentClass.EmptyOperator);
				element40.setOperand(operand);
				element40.setInverted(inverted);
				tmpNode = tmpNode.getNextSibling();
				if (tmpNode != null) {
					raiseError(node, tmpNode);
				}
				return element40;
			// If raiseError returns, the caller gets null and the already walked operand is
			// dropped.
			default:
				raiseError(node, tmpNode);
				return null;
			}
		case 431:
			InOperator element41 = (InOperator) createObject(ComponentClass.InOperator);
			element41.setOperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null && tmpNode.getType() == 429) {
				element41.setInverted(true);
				tmpNode = tmpNode.getNextSibling();
			}
			// The whole value list is a single sibling node, and only that one node is stepped
			// past here.
			element41.setValue(processPlsqlExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element41;
		case 433:
			LikeCondition element42 = (LikeCondition) createObject(ComponentClass.LikeOperator);
			element42.setOperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null && tmpNode.getType() == 429) {
				element42.setInverted(true);
				tmpNode = tmpNode.getNextSibling();
			}
			element42.setPattern(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			// A node of type 358 is only a marker and is skipped. The sibling after it is walked
			// as the escape pattern, so the marker must not be the last child.
			if (tmpNode != null && tmpNode.getType() == 358) {
				tmpNode = tmpNode.getNextSibling();
				element42.setEscapePattern(processPlsqlExpressionInternal(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element42;
		case 437:
			BetweenCondition element43 = (BetweenCondition) createObject(ComponentClass.BetweenOperator);
			element43.setOperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null && tmpNode.getType() == 429) {
				element43.setInverted(true);
				tmpNode = tmpNode.getNextSibling();
			}
			element43.setLowerlimit(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element43.setUpperlimit(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element43;
		case 36:
			CursorAttribute element45 = (CursorAttribute) createObject(ComponentClass.CursorAttribute);
			// The first child is handed to processCursor rather than walked as an expression. An
			// attribute node must follow it, because getType() below is called without a null
			// check.
			element45.setCursor(processCursor(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			switch (tmpNode.getType()) {
			case 289:
				element45.setAttributeType(CursorAttribute.AttributeType.ROWCOUNT);
				tmpNode = tmpNode.getNextSibling();
				break;
			case 267:
				element45.setAttributeType(CursorAttribute.AttributeType.FOUND);
				tmpNode = tmpNode.getNextSibling();
				break;
			case 308:
				element45.setAttributeType(CursorAttribute.AttributeType.NOTFOUND);
				tmpNode = tmpNode.getNextSibling();
				break;
			case 307:
				element45.setAttributeType(CursorAttribute.AttributeType.ISOPEN);
				tmpNode = tmpNode.getNextSibling();
				break;
			case 345:
				element45.setAttributeType(CursorAttribute.AttributeType.BULK_ROWCOUNT);
				tmpNode = tmpNode.getNextSibling();
				// The index is optional and is taken only from a node of type 112. That node goes
				// through processPlsqlExpression, not the internal walker.
				if (tmpNode != null && tmpNode.getType() == 112) {
					element45.setIndex(processPlsqlExpression(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				}
				break;
			case 340:
				element45.setAttributeType(CursorAttribute.AttributeType.BULK_EXCEPTIONS);
				tmpNode = tmpNode.getNextSibling();
				if (tmpNode != null && tmpNode.getType() == 112) {
					element45.setIndex(processPlsqlExpression(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				}
				// When both appear, the index must come before the field name. Only a node of type
				// 97 is taken as the field name.
				if (tmpNode != null && tmpNode.getType() == 97) {
					element45.setFieldName(processName(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				}
				break;
			// An unrecognised attribute node leaves the attribute type unset and is not stepped
			// past. The check below then sees it as a leftover child and passes it to raiseError.
			default:
				break;
			}
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element45;
		// Unknown node types yield null. A childless node of an unknown type returns null without
		// raiseError being called.
		default:
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return null;
		}
	}

    
    private CompoundExpression processCompoundExpression(final AST node) {
        CompoundExpression element = (CompoundExpression) createObject(ComponentClass.CompoundExpression);
        AST tmpNode = node.getFirstChild();
        element.setLoperand( processPlsqlExpressionInternal(tmpNode) );
        
        // Exactly one child is expected. It becomes the left operand, and a second child is passed
        // to raiseError.
        tmpNode = tmpNode.getNextSibling();
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * All children are optional and read in this order: interval expression (33), leading
     * precision (23), a type 399 node that is skipped, and fractional second precision (23).
     */
    private IntervalDSExpression processIntervalDSExpression(final AST node) {
        IntervalDSExpression element = (IntervalDSExpression) createObject(ComponentClass.IntervalDSExpression);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 33) {
            element.setIntervalExpression( processCompoundExpression(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 23) {
            // Integer.parseInt throws NumberFormatException for text that is not a plain decimal
            // int, such as a value above 2147483647.
            element.setLeadingFieldPrecision( Integer.parseInt(tmpNode.getText()) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 399) tmpNode = tmpNode.getNextSibling();
        
        // A second type 23 node becomes the fractional second precision, whether or not the type
        // 399 node sat between them. With only one type 23 node, that value always becomes the
        // leading field precision.
        if(tmpNode != null && tmpNode.getType() == 23) {
            element.setFractionalSecondPrecision( Integer.parseInt(tmpNode.getText()) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * Follows the same pattern as the day-to-second form but has no fractional precision. The type
     * 396 node is skipped without being stored.
     */
    private IntervalYMExpression processIntervalYMExpression(final AST node) {
        IntervalYMExpression element = (IntervalYMExpression) createObject(ComponentClass.IntervalYMExpression);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 33) {
            element.setIntervalExpression( processCompoundExpression(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 23) {
            element.setLeadingFieldPrecision( Integer.parseInt(tmpNode.getText()) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 396) tmpNode = tmpNode.getNextSibling();
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * Reads an optional type (164) followed by an optional parameter list (131). Either may be
     * absent.
     */
    private TypeConstructorExpression processTypeConstructorExpression(final AST node) {
        TypeConstructorExpression element = (TypeConstructorExpression) createObject(ComponentClass.TypeConstructorExpression);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 164) {
            element.setType( processType(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 131) {
            element.setParameters( processPlsqlExpressionList(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * Children are read in this fixed order: WITH, SELECT, INTO, FROM, WHERE, hierarchical, GROUP
     * BY, set operation, ORDER BY, row limiting, FOR UPDATE. A child out of this order stops the
     * scan and is rejected at the end.
     */
    private SelectIntoStatement processSelectIntoStatement(final AST node) {
        SelectIntoStatement element = (SelectIntoStatement) createObject(ComponentClass.SelectIntoStatement);
        AST tmpNode = node.getFirstChild();
        if(tmpNode.getType() == 147) {
            element.setSubQueryFactoringClause( processSubQueryFactoringClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode.getType() == 132) {
            element.setSelectClause( processSelectClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        // At most one INTO form is taken, plain (130) or bulk collect (129), and both go to
        // setIntoClause.
        if(tmpNode.getType() == 130) {
            element.setIntoClause( processIntoClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        } else if(tmpNode.getType() == 129) {
            element.setIntoClause( processBulkCollectIntoClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode.getType() == 135) {
            element.setFromClause( processFromClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 139) {
            element.setWhereClause( processWhereClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 142) {
            element.setHierarchicalClause( processHierarchicalClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 143) {
            element.setGroupByClause( processGroupByClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 204) {
            element.setSetType( processSqlSetType(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
            // The type 202 operand is looked for only directly after a set type, so a type 202
            // node anywhere else is rejected.
            if(tmpNode != null && tmpNode.getType() == 202) {
                element.setSubQuery( processSqlSubQuery(tmpNode) );
                tmpNode = tmpNode.getNextSibling();
            }
        }
        
        if(tmpNode != null && tmpNode.getType() == 144) {
            element.setOrderByClause( processOrderByClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 239) {
            element.setRowLimitingClause( processSqlRowLimitingClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 136) {
            element.setForUpdateClause( processForUpdateClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
            // ORDER BY is accepted in two places, before the row limiting clause or right after
            // FOR UPDATE, and both go to the same setter.
            if(tmpNode != null && tmpNode.getType() == 144) {
                element.setOrderByClause( processOrderByClause(tmpNode) );
                tmpNode = tmpNode.getNextSibling();
            }
        }
        
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    private SqlSubQuery processSqlSubQuery(final AST node) {
        SqlSubQuery element = (SqlSubQuery) createObject(ComponentClass.SqlSubQuery);
        
        AST tmpNode = node.getFirstChild();
        // The left operand is either a nested subquery (202), which recurses, or a single query
        // block (203).
        if(tmpNode.getType() == 202) {
            element.setLSubQuery( processSqlSubQuery(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
            
        } else if(tmpNode.getType() == 203) {
            element.setLQueryBlock( processSqlQueryBlock(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 204) {
            element.setSetType( processSqlSetType(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        // The right operand is processed recursively, so a chain of set operations nests to the
        // right: A, set, (B, set, C).
        if(tmpNode != null && tmpNode.getType() == 202) {
            element.setRSubQuery( processSqlSubQuery(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * Uses the same clause order as the head of processSelectIntoStatement but ends after GROUP
     * BY. Set operations, ordering and locking are read by the enclosing subquery or statement.
     */
    private SqlQueryBlock processSqlQueryBlock(final AST node) {
        SqlQueryBlock element = (SqlQueryBlock) createObject(ComponentClass.SqlQueryBlock);
        
        AST tmpNode = node.getFirstChild();
        if(tmpNode.getType() == 132) {
            element.setSelectClause( processSelectClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode.getType() == 130) {
            element.setIntoClause( processIntoClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        } else if(tmpNode.getType() == 129) {
            element.setIntoClause( processBulkCollectIntoClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode.getType() == 135) {
            element.setFromClause( processFromClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 139) {
            element.setWhereClause( processWhereClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 142) {
            element.setHierarchicalClause( processHierarchicalClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 143) {
            element.setGroupByClause( processGroupByClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * Reads an optional WITH clause, the subquery, and then ORDER BY, row limiting and FOR UPDATE
     * in that order.
     */
    private SqlSelectStatement processSelectStatement(final AST node) {
        SqlSelectStatement element = (SqlSelectStatement) createObject(ComponentClass.SqlSelectStatement);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 147) {
            element.setSubQueryFactoringClause( processSubQueryFactoringClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode.getType() == 202) {
            element.setSubQuery( processSqlSubQuery(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 144) {
            element.setOrderByClause( processOrderByClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 239) {
            element.setRowLimitingClause( processSqlRowLimitingClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 136) {
            element.setForUpdateClause( processForUpdateClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
            if(tmpNode != null && tmpNode.getType() == 144) {
                element.setOrderByClause( processOrderByClause(tmpNode) );
                tmpNode = tmpNode.getNextSibling();
            }
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * Reads an optional column list, then at most one contention mode. With no mode present,
     * setContentionHandling is not called.
     */
    private SqlForUpdateClause processForUpdateClause(final AST node) {
        SqlForUpdateClause element = (SqlForUpdateClause) createObject(ComponentClass.SqlForUpdateClause);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 158) {
            element.setColumn( processColumnList(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 311) {
            element.setContentionHandling(SqlForUpdateClause.ContentionHandling.WAIT);
            // The wait count is the sibling after the type 311 node, so two nodes are consumed
            // here. For example, the marker followed by "5" gives setWait(5).
            element.setWait( Integer.parseInt(tmpNode.getNextSibling().getText()) );
            tmpNode = tmpNode.getNextSibling().getNextSibling();
        } else if(tmpNode != null && tmpNode.getType() == 482) {
            element.setContentionHandling(SqlForUpdateClause.ContentionHandling.NOWAIT);
            tmpNode = tmpNode.getNextSibling();
        } else if(tmpNode != null && tmpNode.getType() == 350) {
            element.setContentionHandling(SqlForUpdateClause.ContentionHandling.SKIPLOCKED);
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * Maps a type 204 node to its set operator from the first child's token type. A missing or
     * unrecognized first child goes to raiseError.
     */
    private SqlSetType processSqlSetType(final AST node) {
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 440) {
            return SqlSetType.INTERSECT;
        
        } else if(tmpNode != null && tmpNode.getType() == 484) {
            return SqlSetType.MINUS;
        
        } else if(tmpNode != null && tmpNode.getType() == 439) {
            tmpNode = tmpNode.getNextSibling();
            // A type 439 node followed by a type 441 node maps to UNION_ALL. Type 439 alone, or
            // followed by any other sibling, maps to UNION.
            if(tmpNode != null && tmpNode.getType() == 441) {
                return SqlSetType.UNION_ALL;
            
            } else {
                return SqlSetType.UNION;
            }
        }
        
        raiseError(node, tmpNode);
        return null;
    }
    
    private SqlSubQueryFactoringClause processSubQueryFactoringClause(final AST node) {
        SqlSubQueryFactoringClause element = (SqlSubQueryFactoringClause) createObject(ComponentClass.SqlSubQueryFactoringClause);
        AST tmpNode = node.getFirstChild();
        // Collects consecutive type 148 children. Zero of them yields a clause with no factors,
        // and any other child type ends the loop and is rejected.
        while(tmpNode != null && tmpNode.getType() == 148) {
            element.addSubQueryFactor( processSubQueryFactor(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    private SqlSubQueryFactor processSubQueryFactor(final AST node) {
        SqlSubQueryFactor element = (SqlSubQueryFactor) createObject(ComponentClass.SqlSubQueryFactor);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null) {
            // The first child is taken as the query name by its text, whatever its type. The
            // remaining children are all optional and are checked in a fixed order.
            element.setQueryName( tmpNode.getText() );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 233) {
            element.setColumnAliasList( processColumnAliasList(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 184) {
            element.setSelectStatement( processSqlSubSelect(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 234) {
            element.setSearchClause( processSqlSearchClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 237) {
            element.setCycleClause( processSqlCycleClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    private ArrayList<String> processColumnAliasList(final AST node) {
        ArrayList<String> element = new ArrayList<>();
        AST tmpNode = node.getFirstChild();
        // Every child becomes a name through processName with no type check, so this list never
        // calls raiseError. A node with no children yields an empty list.
        while(tmpNode != null) {
            element.add( processName(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        return element;
    }
    
    private ArrayList<SqlSearchOrderColumn> processSqlSearchOrderColumnList(final AST node) {
        ArrayList<SqlSearchOrderColumn> element = new ArrayList<>();
        AST tmpNode = node.getFirstChild();
        // Only type 236 children are accepted; the first child of another type ends the list and
        // is passed to raiseError.
        while(tmpNode != null && tmpNode.getType() == 236) {
            element.add( processSqlSearchOrderColumn(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    private SqlSearchOrderColumn processSqlSearchOrderColumn(final AST node) {
        SqlSearchOrderColumn element = (SqlSearchOrderColumn) createObject(ComponentClass.SqlSearchOrderColumn);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null) {
            element.setColumnAlias(tmpNode.getText());
            tmpNode = tmpNode.getNextSibling();
        }
        
        // Type 480 sets order code 1 and type 481 sets code 2. With neither present, setOrderType
        // is not called.
        if(tmpNode != null && (tmpNode.getType() == 480 || tmpNode.getType() == 481)) {
            if(tmpNode.getType() == 480) element.setOrderType((byte) 1);
            else element.setOrderType((byte) 2);
            tmpNode = tmpNode.getNextSibling();
        }
        
        // The nulls-ordering tokens are consumed as a pair. A type 444 node counts only when its
        // next sibling is type 266 or 272, which set the nulls order code to 1 or 2. A 444
        // followed by anything else stays in place and reaches raiseError below.
        if(tmpNode != null && tmpNode.getType() == 444 
                && (tmpNode.getNextSibling().getType() == 266 
                    || tmpNode.getNextSibling().getType() == 272)) {
            
            if(tmpNode.getNextSibling().getType()== 266) element.setNullsOrderType((byte) 1);
            else element.setNullsOrderType((byte) 2);
            tmpNode = tmpNode.getNextSibling().getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    private SqlSearchClause processSqlSearchClause(final AST node) {
        SqlSearchClause element = (SqlSearchClause) createObject(ComponentClass.SqlSearchClause);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 387) {
            element.setSearchOrder(SqlSearchClause.SearchOrder.DEPTH_FIRST);
            tmpNode = tmpNode.getNextSibling();
        } else if(tmpNode != null && tmpNode.getType() == 388) {
            element.setSearchOrder(SqlSearchClause.SearchOrder.BREADTH_FIRST);
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 235) {
            element.setSearchColumns( processSqlSearchOrderColumnList(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        // Any child left after the search columns is taken as the ordering column alias by its
        // text, with no type check. Only a further child reaches raiseError.
        if(tmpNode != null) {
            element.setOrderingColumnAlias(tmpNode.getText());
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    private SqlCycleClause processSqlCycleClause(final AST node) {
        SqlCycleClause element = (SqlCycleClause) createObject(ComponentClass.SqlCycleClause);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 233) {
            element.setColumnAliasList( processColumnAliasList(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        // The child after the optional alias list is taken as the cycle mark alias by its text
        // alone, whatever its type.
        if(tmpNode != null) {
            element.setCycleMarkColumnAlias(tmpNode.getText());
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setCycleValue( processSqlExpression(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        // Both values use type 155, so position alone decides which is which: the first expression
        // is the cycle value and the second is the no-cycle value. Swapping these two blocks would
        // swap their meaning.
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setNoCycleValue( processSqlExpression(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * Wraps the single join clause of a type 33 entry from a join list. Any second child is
     * rejected.
     */
    private SqlSubJoinClause processSqlSubJoinClause(final AST node) {
        SqlSubJoinClause element = (SqlSubJoinClause) createObject(ComponentClass.SqlSubJoinClause);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 187) {
            element.setJoinClause( processSqlJoinClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * The FROM node holds at most one type 188 join list. A FROM node with no children yields an
     * empty clause.
     */
    private SqlFromClause processFromClause(final AST node) {
        SqlFromClause element = (SqlFromClause) createObject(ComponentClass.SqlFromClause);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 188) {
            element.setJoinClause( processSqlJoinClauseList(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    private ArrayList<PLSQLText> processSqlJoinClauseList(final AST node) {
        ArrayList<PLSQLText> element = new ArrayList<>();
        AST tmpNode = node.getFirstChild();
        // Entries are either join clauses or parenthesized sub-joins
        while(tmpNode != null && (tmpNode.getType() == 187 || tmpNode.getType() == 33)) {
            if(tmpNode.getType() == 187) element.add( processSqlJoinClause(tmpNode) );
            else element.add(processSqlSubJoinClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    

	
	/**
	 * Collects the children of type 138 in order; a node with no children gives an empty list. The
	 * first child of any other type ends the walk and is passed to raiseError, as in every method
	 * below, so unexpected children are never skipped.
	 */
	private ArrayList<SqlTableReference> processTableReferenceList(AST node) {
		ArrayList<SqlTableReference> element = new ArrayList<SqlTableReference>();
		AST tmpNode = node.getFirstChild();
		
		while(tmpNode!=null && tmpNode.getType()==138) {
			element.add(processSqlTableReference(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	/**
	 * Optional parts are checked in a fixed order: hint, then selection type, then the expression
	 * list. A part that appears out of this order is left over and goes to raiseError.
	 */
	private SqlSelectClause processSelectClause(AST node) {
		SqlSelectClause element = (SqlSelectClause) createObject(ComponentClass.SqlSelectClause);
		AST tmpNode = node.getFirstChild();
		//(HINT)?
		if(tmpNode!=null && tmpNode.getType()==9) {
			SqlHint hint = (SqlHint) createObject(ComponentClass.SqlHint);
			hint.setHintText(tmpNode.getText());
			element.setHint(hint);
			tmpNode = tmpNode.getNextSibling();
		}
		//(ALL | DISTINCT | UNIQUE)?
		if(tmpNode!=null && (tmpNode.getType()==441 || tmpNode.getType()==442 || tmpNode.getType()==466)) {
			// The selection type is stored as a byte code: 1 for ALL (441), 2 for DISTINCT (442)
			// and 3 for UNIQUE (466).
			SqlSelectionType type = (SqlSelectionType) createObject(ComponentClass.SqlSelectionType);
			if(tmpNode.getType()==441)
				type.setSelectType((byte) 1);
			else if (tmpNode.getType()==442)
				type.setSelectType((byte) 2);
			else 
				type.setSelectType((byte) 3);
			element.setSelectType(type);
			tmpNode = tmpNode.getNextSibling();
		}
		//SELECT_EXPRESSION_LIST
		if(tmpNode!=null && tmpNode.getType()==133) {
			element.setSelectExpressionList(processSelectExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	/**
	 * The start-with child is checked both before and after the connect-by child, so either order
	 * is accepted. If it appears in both places, the later one replaces the earlier one.
	 */
	private SqlHierarchicalClause processHierarchicalClause(AST node) {
		SqlHierarchicalClause element = (SqlHierarchicalClause) createObject(ComponentClass.SqlHierarchicalClause);
		AST tmpNode = node.getFirstChild();
		if(tmpNode!=null && tmpNode.getType()==141) {
			element.setStartWithClause(processStartWithClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==140) {
			element.setConnectByClause(processConnectByClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==141) {
			element.setStartWithClause(processStartWithClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private ArrayList<SqlSelectExpression> processSelectExpressionList(AST node) {
		ArrayList<SqlSelectExpression> element = new ArrayList<SqlSelectExpression>();
		AST tmpNode = node.getFirstChild();
		//check for *
		if(tmpNode.getType()==20) {
			SqlSelectExpression selExpr = (SqlSelectExpression) createObject(ComponentClass.SqlSelectExpression);
			selExpr.setAllColumn(true);
			element.add(selExpr);
			tmpNode = tmpNode.getNextSibling();
		}
		/*
		 * Otherwise a list of SELECT_EXPRESSIONs
		 */
		else {
			// Without a star, an empty list is accepted and the result is an empty ArrayList.
			while (tmpNode!=null && tmpNode.getType()==134) {
				element.add(processSelectExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private SqlWhereClause processWhereClause(AST node) {
		SqlWhereClause element = (SqlWhereClause) createObject(ComponentClass.SqlWhereClause);
		AST tmpNode = node.getFirstChild();
		//check for SQL_CONDITION
		if(tmpNode!=null && tmpNode.getType()==153) {
			element.setCondition(processSqlCondition(tmpNode));
			element.setConditionType(SqlWhereClause.ConditonType.SQL_CONDITION);
			tmpNode = tmpNode.getNextSibling();
		}else if(tmpNode!=null && tmpNode.getType()==91) {
			element.setCursor(processCursor(tmpNode));
			element.setConditionType(SqlWhereClause.ConditonType.CURRENT_OF_CURSOR);
			tmpNode = tmpNode.getNextSibling();
		}
		
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		
		return element;
	}
	
	private SqlHavingClause processHavingClause(AST node) {
		SqlHavingClause element = (SqlHavingClause) createObject(ComponentClass.SqlHavingClause);
		AST tmpNode = node.getFirstChild();
		if(tmpNode!=null && tmpNode.getType()==153) {
			element.setCondition(processSqlCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private SqlStartWithClause processStartWithClause(AST node) {
		SqlStartWithClause element = (SqlStartWithClause) createObject(ComponentClass.SqlStartWithClause);
		AST tmpNode = node.getFirstChild();
		if(tmpNode!=null && tmpNode.getType()==153) {
			element.setCondition(processSqlCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private SqlConnectByClause processConnectByClause(AST node) {
		SqlConnectByClause element = (SqlConnectByClause) createObject(ComponentClass.SqlConnectByClause);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType()==305) {
			element.setNoCycle(true);
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==153) {
			element.setCondition(processSqlCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private SqlGroupByClause processGroupByClause(AST node) {
		SqlGroupByClause element = (SqlGroupByClause) createObject(ComponentClass.SqlGroupByClause);
		AST tmpNode = node.getFirstChild();
		// Unlike the other clause methods, this returns null for a node with no children, so
		// callers must check for null. Every other clause method returns an empty object.
		if(tmpNode==null)
			return null;
		// The having clause is checked both before and after the grouping list, so either order is
		// accepted. A second one replaces the first.
		if(tmpNode!=null && tmpNode.getType()==145) {
			element.setHavingClause(processHavingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==149) {
			element.setGroupingExpression(processGroupingExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==145) {
			element.setHavingClause(processHavingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private ArrayList<SqlGroupingExpression> processGroupingExpressionList(AST node) {
		ArrayList<SqlGroupingExpression> element = new ArrayList<SqlGroupingExpression>();
		AST tmpNode = node.getFirstChild();
		while(tmpNode!=null && tmpNode.getType()==150) {
			element.add(processSqlGroupingExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private SqlOrderByClause processOrderByClause(AST node) {
		SqlOrderByClause element = (SqlOrderByClause) createObject(ComponentClass.SqlOrderByClause);
		AST tmpNode = node.getFirstChild();
		// A leading child of type 370 only sets the order-siblings flag. It has to come before the
		// expression list.
		if(tmpNode!=null && tmpNode.getType()==370) {
			element.setOrderSiblings(true);
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==151) {
			element.setOrderingExpressionList(processOrderingExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private ArrayList<SqlOrderingExpression> processOrderingExpressionList(AST node) {
		ArrayList<SqlOrderingExpression> element  = new ArrayList<SqlOrderingExpression>();
		AST tmpNode = node.getFirstChild();
		while(tmpNode!=null && tmpNode.getType()==152) {
			element.add(processSqlOrderingExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private SqlOrderingExpression processSqlOrderingExpression(AST node) {
		SqlOrderingExpression element = (SqlOrderingExpression) createObject(ComponentClass.SqlOrderingExpression);
		AST tmpNode = node.getFirstChild();
		if(tmpNode!=null && tmpNode.getType()==155) {
			element.setExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// ASC or DESC
		if(tmpNode!=null && (tmpNode.getType()==480 || tmpNode.getType()==481)) {
			// The order type is stored as a byte code: 1 for ASC (480) and 2 for DESC (481). If
			// neither is present, the order type is left unset.
			if(tmpNode.getType()==480)
				element.setOrderType((byte) 1);
			else
				element.setOrderType((byte) 2);
			tmpNode = tmpNode.getNextSibling();
		}
		// NULLS FIRST or NULLS LAST
		if(tmpNode!=null && tmpNode.getType()==444 
				&& (tmpNode.getNextSibling().getType()==266 ||
					tmpNode.getNextSibling().getType()==272)) {
			// The nulls order is stored as a byte code: 1 for FIRST (266) and 2 for LAST (272).
			// The pair uses two sibling nodes, so the walk skips both.
			if(tmpNode.getNextSibling().getType() == 266)
				element.setNullsOrderType((byte) 1);
			else
				element.setNullsOrderType((byte) 2);
			tmpNode = tmpNode.getNextSibling().getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private StaticReturnClause processStaticReturnClause(AST node) {
		StaticReturnClause element = (StaticReturnClause) createObject(ComponentClass.StaticReturnClause);
		AST tmpNode = node.getFirstChild();
		// The return expressions are added to the list that getReturnExpressionList hands back,
		// not to a new list.
		while(tmpNode!=null && tmpNode.getType()==155) {
			element.getReturnExpressionList().add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// Both INTO forms are stored through the same setIntoClause. Only one of them is accepted.
		if(tmpNode!=null && (tmpNode.getType()==130 || tmpNode.getType()==129)) {
			if(tmpNode.getType()==130)
				element.setIntoClause(processIntoClause(tmpNode));
			else
				element.setIntoClause(processBulkCollectIntoClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private DeleteStatement processDeleteStatement(AST node) {
		DeleteStatement element = (DeleteStatement) createObject(ComponentClass.DeleteStatement);
		AST tmpNode = node.getFirstChild();
		if(tmpNode!=null && tmpNode.getType()==9) {
			SqlHint hint = (SqlHint) createObject(ComponentClass.SqlHint);
			hint.setHintText(tmpNode.getText());
			element.setHint(hint);
			tmpNode = tmpNode.getNextSibling();
		}
		// The parts of a delete are accepted in this order only: hint, table reference, where
		// clause, returning clause, error logging clause.
		if(tmpNode!=null && tmpNode.getType()==205) {
			element.setDmlTableReference(processSqlDMLTableReference(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==139) {
			element.setWhereClause(processWhereClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==154) {
			element.setReturningClause(processStaticReturnClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType()==197) {
			element.setErrorLoggingClause(processSqlErrorLoggingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private ArrayList<SqlExpression> processSqlExpressionList(AST node) {
		ArrayList<SqlExpression> element = new ArrayList<SqlExpression>();
		AST tmpNode = node.getFirstChild();
		while(tmpNode!=null && tmpNode.getType()==155) {
			element.add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private LockTableStatement processLockTableStatement(AST node) {
		LockTableStatement element = (LockTableStatement) createObject(ComponentClass.LockTableStatement);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType()==137) {
			element.setTableReferenceList(processTableReferenceList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		//LockMode
		if(tmpNode != null && tmpNode.getType()==288 && tmpNode.getNextSibling().getType()==489) {
				element.setLockMode(LockTableStatement.LockMode.ROW_SHARE);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
		}else if(tmpNode != null && tmpNode.getType()==288 && tmpNode.getNextSibling().getType()==490) {
			element.setLockMode(LockTableStatement.LockMode.ROW_EXCLUSIVE);
			tmpNode = tmpNode.getNextSibling().getNextSibling();
		} else if(tmpNode!=null && tmpNode.getType()==489 && tmpNode.getNextSibling()!=null && tmpNode.getNextSibling().getType()==420) {
			element.setLockMode(LockTableStatement.LockMode.SHARE_UPDATE);
			tmpNode = tmpNode.getNextSibling().getNextSibling();
		} else if(tmpNode!=null && tmpNode.getType()==489 && tmpNode.getNextSibling()!=null
				&& tmpNode.getNextSibling().getType()==288 && tmpNode.getNextSibling().getNextSibling().getType()==490) {
			element.setLockMode(LockTableStatement.LockMode.SHARE_ROW_EXCLUSIVE);
			tmpNode = tmpNode.getNextSibling().getNextSibling().getNextSibling();
		}else if(tmpNode!=null && tmpNode.getType()==490) {
			element.setLockMode(LockTableStatement.LockMode.EXCLUSIVE);
			tmpNode = tmpNode.getNextSibling();
		}else if(tmpNode!=null && tmpNode.getType()==489) {
			element.setLockMode(LockTableStatement.LockMode.SHARE);
			tmpNode = tmpNode.getNextSibling();
		}
		
		//ContentionHandling
		if(tmpNode != null && tmpNode.getType() == 482){
			element.setContentionHandling(LockTableStatement.ContentionHandling.NOWAIT);
			tmpNode = tmpNode.getNextSibling();
		}else if(tmpNode != null && tmpNode.getType() == 311){
			// WAIT must be followed by a node whose text is an integer. Non-numeric text makes
			// Integer.parseInt throw NumberFormatException.
			element.setContentionHandling(LockTableStatement.ContentionHandling.WAIT);
			tmpNode = tmpNode.getNextSibling();
			element.setWaitDuration(Integer.parseInt(tmpNode.getText()));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private InsertStatement processInsertStatement(AST node){
		InsertStatement element = (InsertStatement) createObject(ComponentClass.InsertStatement);
		AST tmpNode = node.getFirstChild();
		if(tmpNode!=null && tmpNode.getType()==9) {
			SqlHint hint = (SqlHint) createObject(ComponentClass.SqlHint);
			hint.setHintText(tmpNode.getText());
			element.setHint(hint);
			tmpNode = tmpNode.getNextSibling();
		}
		// Single-table and multi-table inserts exclude each other. If a second insert body
		// follows, it goes to raiseError.
		if(tmpNode != null && tmpNode.getType() == 200){
			element.setSingleTableInsert(processSqlSingleTableInsert(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getType() == 201){
			element.setMultiTableInsert(processSqlMultiTableInsert(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	/**
	 * Name parts are picked by child count, and separator nodes are stepped over with a double
	 * getNextSibling. For example, "hr . emp @ lnk" has 5 children: the schema is child 1, the
	 * table child 3 and the link child 5.
	 */
	private Table processTable(AST node) {
		Table element = (Table) createObject(ComponentClass.Table);
		// schema . table @ link
		if(node.getNumberOfChildren()==5) {
			AST tmpNode = node.getFirstChild();
			element.setSchemaName(tmpNode.getText());
			tmpNode = tmpNode.getNextSibling().getNextSibling();
			element.setTableName(tmpNode.getText());
			tmpNode = tmpNode.getNextSibling().getNextSibling();
			element.setLinkName(tmpNode.getText());
		}else if(node.getNumberOfChildren()==3) {
			// table @ link, otherwise schema . table
			if(node.getFirstChild().getNextSibling().getType()==28) {
				AST tmpNode = node.getFirstChild();
				element.setTableName(tmpNode.getText());
				tmpNode = tmpNode.getNextSibling().getNextSibling();
				element.setLinkName(tmpNode.getText());
			}
			else{
				AST tmpNode = node.getFirstChild();
				element.setSchemaName(tmpNode.getText());
				tmpNode = tmpNode.getNextSibling().getNextSibling();
				element.setTableName(tmpNode.getText());
			}
		}else if (node.getNumberOfChildren()==1) {
			AST tmpNode = node.getFirstChild();
			element.setTableName(tmpNode.getText());
		}
		return element;
	}
	
	private AnonymousBlock processAnonymousBlock(AST node) {
		AnonymousBlock element = (AnonymousBlock) createObject(ComponentClass.AnonymousBlock);
		AST tmpNode = node.getFirstChild();
		// declarations up to the statement list
		while(tmpNode!=null && tmpNode.getType()!=109) {
			switch (tmpNode.getType()) {
			case 82 : 
				element.addDeclaration(processCursorDeclaration(tmpNode));
				break;
			case 80 : 
				element.addDeclaration(processConstantDeclaration(tmpNode));
				break;
			case 81 : 
				element.addDeclaration(processExceptionDeclaration(tmpNode));
				break;
			case 46 :
				element.addDeclaration(processFunctionDeclaration(tmpNode));
				break;
			case 47 :
				element.addDeclaration(processProcedureDeclaration(tmpNode));
				break;
			case 84 :
				element.addDeclaration(processTableTypeDefinition(tmpNode));
				break;
			case 85 :
				element.addDeclaration(processVarrayTypeDefinition(tmpNode));
				break;
			case 169 :
				element.addDeclaration(processPragmaExceptionInit(tmpNode));
				break;
			case 116 :
				element.addDeclaration(processPragmaAutonomousTransaction(tmpNode));
				break;
			case 86 :
				element.addDeclaration(processRefCursorTypeDefinition(tmpNode));
				break;
			case 83 : 
				element.addDeclaration(processRecordTypeDefinition(tmpNode));
				break;
			case 79 : 
				element.addDeclaration(processVariableDeclaration(tmpNode));
				break;
			case 87 :
				element.addDeclaration(processSubTypeDefinition(tmpNode));
				break;
			// An unknown declaration type is passed to raiseError. The loop then goes on with the
			// next sibling.
			default : 
				raiseError(node, tmpNode);
			}
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==109) {
			element.setStatements(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// The exception-handler list is accepted even when there is no statement list before it,
		// but it must come last.
		if(tmpNode!=null && tmpNode.getType()==107) {
			element.setExceptionHandlers(processExceptionHandlerList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node, tmpNode);
		return element;
	}

	
	/**
	 * The children are consumed in a fixed order: schema name (179), package name (93), then one
	 * or two type-name parts (106). The first child that does not fit this order goes to
	 * raiseError.
	 */
	private Type processType(AST node) {
		Type element = (Type) createObject(ComponentClass.Type);

		AST tmpNode = node.getFirstChild();
		
		if (tmpNode != null && tmpNode.getType() == 179) {
			element.setSchemaName(processName(tmpNode));
			
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 93) {
			element.setPackageName(processName(tmpNode));
			
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 106) {
			String typeName = processName(tmpNode);
			tmpNode = tmpNode.getNextSibling();

			if (tmpNode != null && tmpNode.getType() == 106) {
				// A second 106 node is joined to the first with a single space. If processName
				// yields "LONG" and "RAW", the type name becomes "LONG RAW".
				typeName += (" " + processName(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
			
			element.setTypeName(typeName);
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);			
		}
			
		return element;
	}

	private SqlGroupingExpression processSqlGroupingExpression(AST node) {
		SqlGroupingExpression element = (SqlGroupingExpression) createObject(ComponentClass.SqlGroupingExpression);

		AST tmpNode = node.getFirstChild();

		// At most one child is accepted, and it can be one of four kinds. A node with no children
		// gives an element with no expression and raises no error.
		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setExpression(processSqlExpression(tmpNode));

			tmpNode = tmpNode.getNextSibling();
		}  else if (tmpNode != null && tmpNode.getType() == 156) {
			element.setExpression(processSqlExpressionList(tmpNode));

			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode != null && tmpNode.getType() == 196) {
			element.setExpression(processSqlRollupCubeClause(tmpNode));

			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode != null && tmpNode.getType() == 195) {
			element.setExpression(processSqlGroupingSetsClause(tmpNode));

			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlRollupCubeClause processSqlRollupCubeClause(AST node) {
		SqlRollupCubeClause element = (SqlRollupCubeClause) createObject(ComponentClass.SqlRollupCubeClause);

		AST tmpNode = node.getFirstChild();
		
        // The ROLLUP or CUBE marker is optional. If it is missing, setType is never called.
        if (tmpNode != null && tmpNode.getType() == 287) {
        	element.setType(SqlRollupCube.ROLLUP);
        	
        	tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode != null && tmpNode.getType() == 361) {
        	element.setType(SqlRollupCube.CUBE);

        	tmpNode = tmpNode.getNextSibling();
        }
        
        while (tmpNode != null && (tmpNode.getType() == 156 || tmpNode.getType() == 155)) {
        	if (tmpNode.getType() == 156) {
        		element.getGroupingExpressions().add(processSqlExpressionList(tmpNode));
        	} else {
        		// A single expression is wrapped in a one-element list, so every entry of
        		// getGroupingExpressions has the same shape. For example, a list child holding x
        		// and y followed by a single child z gives [[x, y], [z]].
        		ArrayList<SqlExpression> list = new ArrayList<SqlExpression>();
        		list.add(processSqlExpression(tmpNode));
        		
        		element.getGroupingExpressions().add(list);
        	}
        	
        	tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlGroupingSetsClause processSqlGroupingSetsClause(AST node) {
		SqlGroupingSetsClause element = (SqlGroupingSetsClause) createObject(ComponentClass.SqlGroupingSetsClause);

		AST tmpNode = node.getFirstChild();
		
        // This branch takes either one rollup/cube child or a run of expression children, never
        // both. Any child left after the chosen branch goes to raiseError.
        if (tmpNode != null && tmpNode.getType() == 196) {
        	element.setRollupCubeClause(processSqlRollupCubeClause(tmpNode));
        	
        	tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode != null && (tmpNode.getType() == 156 || tmpNode.getType() == 155)) {        
			while (tmpNode != null && (tmpNode.getType() == 156 || tmpNode.getType() == 155)) {
	        	if (tmpNode.getType() == 156) {
	        		element.getGroupingExpressions().add(processSqlExpressionList(tmpNode));
	        	} else {
	        		ArrayList<SqlExpression> list = new ArrayList<SqlExpression>();
	        		list.add(processSqlExpression(tmpNode));
	        		
	        		element.getGroupingExpressions().add(list);
	        	}
	        	
	        	tmpNode = tmpNode.getNextSibling();
			}
        }

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlCondition processSqlCondition(AST node) {
		SqlCondition element = (SqlCondition) createObject(ComponentClass.SqlCondition);
		
		AST tmpNode = node.getFirstChild();

		// The node must have at least one child, because getNextSibling is called on it directly.
		// Only one child is allowed.
		element.setLoperand(processConditionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
				
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlPlus processSqlPlus(AST node) {
		SqlPlus element = (SqlPlus) createObject(ComponentClass.SqlPlus);

		// Every binary operator expects exactly two children, left then right. Fewer children fail
		// with a NullPointerException, and extra children go to raiseError. The same shape applies
		// to minus, multiply, divide and concat.
		AST tmpNode = node.getFirstChild();

		element.setLoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();

		element.setRoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
				
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlMinus processSqlMinus(AST node) {
		SqlMinus element = (SqlMinus) createObject(ComponentClass.SqlMinus);

		AST tmpNode = node.getFirstChild();

		element.setLoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();

		element.setRoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
				
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}
	
	private SqlMultiply processSqlMultiply(AST node) {
		SqlMultiply element = (SqlMultiply) createObject(ComponentClass.SqlMultiply);

		AST tmpNode = node.getFirstChild();

		element.setLoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();

		element.setRoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
				
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlDivide processSqlDivide(AST node) {
		SqlDivide element = (SqlDivide) createObject(ComponentClass.SqlDivide);

		AST tmpNode = node.getFirstChild();

		element.setLoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();

		element.setRoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
				
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlConcat processSqlConcat(AST node) {
		SqlConcat element = (SqlConcat) createObject(ComponentClass.SqlConcat);

		AST tmpNode = node.getFirstChild();

		element.setLoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();

		element.setRoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
				
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlPrior processSqlPrior(AST node) {
		SqlPrior element = (SqlPrior) createObject(ComponentClass.SqlPrior);
		
		AST tmpNode = node.getFirstChild();
		
		// Prefix operators store their only child as the right operand and leave the left one
		// unset. PRIOR, CONNECT_BY_ROOT, unary minus and unary plus all follow this shape.
		element.setRoperand(processExpressionObject(tmpNode));
		
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlConnectByRoot processSqlConnectByRoot(AST node) {
		SqlConnectByRoot element = (SqlConnectByRoot) createObject(ComponentClass.SqlConnectByRoot);
		
		AST tmpNode = node.getFirstChild();
		
		element.setRoperand(processExpressionObject(tmpNode));
		
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlSubExpression processSqlSubExpression(AST node) {
		SqlSubExpression element = (SqlSubExpression) createObject(ComponentClass.SqlSubExpression);
		AST tmpNode = node.getFirstChild();
		
		// Wrapper nodes must have exactly one child. This child is parsed with a fixed method,
		// whatever its token type.
		element.setLoperand(processSqlExpression(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlSubCondition processSqlSubCondition(AST node) {
		SqlSubCondition element = (SqlSubCondition) createObject(ComponentClass.SqlSubCondition);
		AST tmpNode = node.getFirstChild();
		
		element.setLoperand(processSqlCondition(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlExpression processSqlExpression(AST node) {
		SqlExpression element = (SqlExpression) createObject(ComponentClass.SqlExpression);
		AST tmpNode = node.getFirstChild();
		
		element.setLoperand(processExpressionObject(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
		
	}

	private SqlUnaryMinus processSqlUnaryMinus(AST node) {
		SqlUnaryMinus element = (SqlUnaryMinus) createObject(ComponentClass.SqlUnaryMinus);
		AST tmpNode = node.getFirstChild();
		
		element.setRoperand(processExpressionObject(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}
	
	private SqlUnaryPlus processSqlUnaryPlus(AST node) {
		SqlUnaryPlus element = (SqlUnaryPlus) createObject(ComponentClass.SqlUnaryPlus);
		AST tmpNode = node.getFirstChild();
		
		element.setRoperand(processExpressionObject(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlSubSelect processSqlSubSelect(AST node) {
		SqlSubSelect element = (SqlSubSelect) createObject(ComponentClass.SqlSubSelect);
		AST tmpNode = node.getFirstChild();
		
		element.setSelectStatement(processSelectStatement(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlCursor processSqlCursor(AST node) {
		SqlCursor element = (SqlCursor) createObject(ComponentClass.SqlCursor);
		AST tmpNode = node.getFirstChild();
		
		// The first child is passed to processSqlSubSelect without checking its type.
		element.setStatement(processSqlSubSelect(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlSimpleCaseOption processSqlSimpleCaseOption(AST node) {
		SqlSimpleCaseOption element = (SqlSimpleCaseOption) createObject(ComponentClass.SqlSimpleCaseOption);
		AST tmpNode = node.getFirstChild();
		
		// The WHEN value and the THEN value are both 155 nodes, so their order alone decides which
		// is the condition and which is the result. If only one 155 child is present, it becomes
		// the condition.
		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setCondition(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlSearchedCaseOption processSqlSearchedCaseOption(AST node) {
		SqlSearchedCaseOption element = (SqlSearchedCaseOption) createObject(ComponentClass.SqlSearchedCaseOption);
		AST tmpNode = node.getFirstChild();
		
		// The condition and the result are each optional. A node whose children are in the other
		// order goes to raiseError.
		if (tmpNode != null && tmpNode.getType() == 153) {
			element.setCondition(processSqlCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlCase processSqlCase(AST node) {
		SqlCase element = (SqlCase) createObject(ComponentClass.SqlCase);
		AST tmpNode = node.getFirstChild();
		
		// a case option as first child means a searched CASE, otherwise a simple CASE
		boolean simpleCase = true;
		// getType is called without a null check, so the CASE node must have at least one child.
		if (tmpNode.getType() == 446) {
			simpleCase = false;
		}

		// If the first child is neither 446 nor 155, no operand and no options are read. That
		// child then goes to raiseError.
		if (simpleCase) {
			if (tmpNode.getType() == 155) {
				element.setSimpleCaseExpression(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
			
			while (tmpNode != null && tmpNode.getType() == 446) {
				element.getSimpleOptions().add(processSqlSimpleCaseOption(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		} else {
			while (tmpNode != null && tmpNode.getType() == 446) {
				element.getSearchedOptions().add(processSqlSearchedCaseOption(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		}

		if (tmpNode != null && tmpNode.getType() == 448) {
			// The ELSE value is the first child of the 448 node, not the 448 node itself.
			element.setElseExpression(processSqlExpression(tmpNode.getFirstChild()));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);			
		}

		return element;
	}

	private Object processExpressionObject(AST node) {
		Object element = null;
		
		switch (node.getType()) {
		case 23: {
			element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);
			// Only the last character is checked: "1.5f" and "1.5F" become BINARY_FLOAT, "2d" and
			// "2D" become BINARY_DOUBLE, and anything else is a NUMBER. The stored value keeps the
			// suffix.
			if (node.getText().endsWith("f") || node.getText().endsWith("F")) {
				((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.BINARY_FLOAT);				
			} else if (node.getText().endsWith("d") || node.getText().endsWith("D")) {
				((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.BINARY_DOUBLE);								
			} else {
				((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.NUMBER);				
			}
			((SqlLiteral) element).setValue(node.getText());
			break;
		}
		case 13: {
			element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);

			((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.TEXT);
			((SqlLiteral) element).setValue(node.getText());
			break;
		}
		case 14: {
			element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);
			((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.NCHAR_TEXT);
			((SqlLiteral) element).setValue(node.getText());
			break;
		}
		case 15: {
			element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);

			((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.QUALIFIED_TEXT);
			((SqlLiteral) element).setValue(node.getText());
			break;
		}
		case 16: {
			element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);

			((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.NCHAR_QUALIFIED_TEXT);						
			((SqlLiteral) element).setValue(node.getText());
			break;
		}
		case 416: {
			element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);

			((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.NULL);						
			((SqlLiteral) element).setValue(node.getText());
			break;
		}
		case 312: {
			element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);

			((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.DATE);						
			((SqlLiteral) element).setValue(node.getFirstChild().getText());
			break;
		}
		case 313: {
			element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);

			((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.TIMESTAMP);						
			((SqlLiteral) element).setValue(node.getFirstChild().getText());
			break;
		}
		case 397: {
			element = processSqlIntervalYM(node);
			break;
		}
		case 398: {
			element = processSqlIntervalDS(node);
			break;
		}
		case 226: {
			element = processSqlAnalytic(node);
			break;
		}
		case 167: {
			element = processSqlFunction(node);
			break;
		}
		case 324: {
			element = processSqlMultiset(node);
			break;
		}
		case 353: {
			element = processSqlTimeZone(node);
			break;
		}
		case 184: {
			element = processSqlSubSelect(node);
			break;
		}
		case 185: {
			element = processSqlQueryColumn(node);
			break;
		}
		case 371 :{ 
			element = processSqlCase(node);						
			break;
		}
		case 18 :{ 
			element = processSqlPlus(node);						
			break;
		}
		case 19 :{ 
			element = processSqlMinus(node);						
			break;
		}
		case 20 :{ 
			element = processSqlMultiply(node);						
			break;
		}
		case 21 :{ 
			element = processSqlDivide(node);						
			break;
		}
		case 25 :{ 
			element = processSqlConcat(node);						
			break;
		}
		case 280 :{ 
			element = processSqlPrior(node);						
			break;
		}
		case 461: {
			element = processSqlConnectByRoot(node);
			break;
		}
		case 33 :{ 
			element = processSqlSubExpression(node);						
			break;
		}
		case 50 :{ 
			element = processSqlUnaryMinus(node);						
			break;
		}
		case 49 :{ 
			element = processSqlUnaryPlus(node);						
			break;
		}
		case 78: {
			element = processVariable(node);
			break;
		}
		case 450: {
			element = processSqlCursor(node);
			break;
		}
		// If raiseError returns instead of throwing, the caller receives null.
		default: {
			raiseError(node, node);
			element = null;
			
			break;
		}
		}
		
		return element;
	}

	private SqlIntervalDS processSqlIntervalDS(AST node) {
		SqlIntervalDS element = (SqlIntervalDS) createObject(ComponentClass.SqlIntervalDS);
		AST tmpNode = node.getFirstChild();

		// The children must come in this order: an optional sub-expression, an optional number, an
		// optional 399 node, then another optional number. For children 33, "2", 399, "6", the
		// leading precision is 2 and the fractional precision is 6. A single number before the 399
		// node is always taken as the leading precision.
		if (tmpNode != null && tmpNode.getType() == 33) {
			element.setIntervalExpression(processSqlSubExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 23) {
			// Integer.parseInt throws NumberFormatException if the text is not a plain decimal
			// integer or is outside the int range.
			element.setLeadingFieldPrecision(Integer.parseInt(tmpNode.getText()));
			tmpNode = tmpNode.getNextSibling();
		}

		// The 399 node carries no value. It is skipped only so that the following number is read
		// as the fractional second precision.
		if (tmpNode != null && tmpNode.getType() == 399) {
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 23) {
			element.setFractionalSecondPrecision(Integer.parseInt(tmpNode.getText()));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);			
		}

		return element;
	}

    /**
     * Children are read in a fixed order: an optional type-33 sub-expression, an optional
     * precision, then an optional type-396 node. Anything left over or out of that order goes to
     * raiseError.
     */
    private SqlIntervalYM processSqlIntervalYM(AST node) {
        SqlIntervalYM element = (SqlIntervalYM) createObject(ComponentClass.SqlIntervalYM);

        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 33) {
            element.setIntervalExpression(processSqlSubExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Integer.parseInt throws NumberFormatException for text that is not a plain integer; "2"
        // becomes precision 2.
        if (tmpNode != null && tmpNode.getType() == 23) {
            element.setLeadingFieldPrecision(Integer.parseInt(tmpNode.getText()));
            tmpNode = tmpNode.getNextSibling();
        }
        // Type 396 is accepted and skipped; nothing is stored for it.
        if(tmpNode != null && tmpNode.getType() == 396) {
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Dispatches on the function name in the first child, compared upper-cased so case does not
     * matter. The whole node is passed on, so each handler skips the name child itself. Returns
     * null when the first child is missing or not type 24, and also after raiseError if that
     * returns.
     */
    private SqlCustomSyntaxFunction processCustomFunction(AST node) {
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 24) {
          String functionName = tmpNode.getText().toUpperCase();
          if("TRIM".equals(functionName)) {
            return processSqlCustomFunctionTrim(node);
          } else if("EXTRACT".equals(functionName)) {
              return processSqlCustomFunctionExtract(node);
          } else if("FIRST_VALUE".equals(functionName)) {
              return processSqlCustomFunctionFirstValue(node);
          } else if("LAST_VALUE".equals(functionName)) {
              return processSqlCustomFunctionLastValue(node);
          } else {
              raiseError(node, tmpNode);
          }
        }
        return null;
    }

    /**
     * Layout is the function name, an optional expression, an optional IGNORE marker, then an
     * optional type-222 analytic clause. Each part is taken at most once, so a repeated part is
     * reported by the final check.
     */
    private SqlCustomFunctionFirstValue processSqlCustomFunctionFirstValue(AST node) {
        SqlCustomFunctionFirstValue element = (SqlCustomFunctionFirstValue) createObject(ComponentClass.SqlCustomFunctionFirstValue);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Only one type-24 node whose text is "ignore", in any case, is consumed here. Any other
        // word before the analytic clause is reported.
        if(tmpNode != null && tmpNode.getType() == 24 && "ignore".equalsIgnoreCase(tmpNode.getText())) {
            element.setIgnoreNulls(true);
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 222) {
            element.setAnalyticClause(processSqlAnalyticClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Mirrors processSqlCustomFunctionFirstValue step for step; keep the two in line when changing
     * either.
     */
    private SqlCustomFunctionLastValue processSqlCustomFunctionLastValue(AST node) {
        SqlCustomFunctionLastValue element = (SqlCustomFunctionLastValue) createObject(ComponentClass.SqlCustomFunctionLastValue);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 24 && "ignore".equalsIgnoreCase(tmpNode.getText())) {
            element.setIgnoreNulls(true);
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 222) {
            element.setAnalyticClause(processSqlAnalyticClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Reads the function name, an optional type-97 field name and an optional expression, in that
     * order. A field name after the expression is reported.
     */
    private SqlCustomFunctionExtract processSqlCustomFunctionExtract(AST node) {
        SqlCustomFunctionExtract element = (SqlCustomFunctionExtract) createObject(ComponentClass.SqlCustomFunctionExtract);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 97) {
            element.setVariableName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlCustomFunctionTrim processSqlCustomFunctionTrim(AST node) {
        SqlCustomFunctionTrim element = (SqlCustomFunctionTrim) createObject(ComponentClass.SqlCustomFunctionTrim);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }
        // This is the second type-24 check in a row. The first one skipped the function name, so
        // this one reads the trim keyword. It relies on the caller having confirmed the name node
        // exists; without it the keyword would be skipped as the name.
        if(tmpNode != null && tmpNode.getType() == 24) {
            String trimType = tmpNode.getText().toUpperCase();
            if("BOTH".equals(trimType)) {
                element.setTrimType(SqlCustomFunctionTrim.TrimType.BOTH);
            } else if("LEADING".equals(trimType)) {
                element.setTrimType(SqlCustomFunctionTrim.TrimType.LEADING);
            } else if("TRAILING".equals(trimType)) {
                element.setTrimType(SqlCustomFunctionTrim.TrimType.TRAILING);
            } else {
                // If raiseError returns, the node is still consumed below and the trim type stays
                // unset.
                raiseError(node, tmpNode);
            }
            tmpNode = tmpNode.getNextSibling();
        }
        // Without a type-443 node, a lone expression is stored as the trim expression, not the
        // value. So TRIM(x) leaves the value expression unset.
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setTrimExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // The value expression is read only after a type-443 node. A 443 with nothing after it
        // sets no value and still passes the final check.
        if(tmpNode != null && tmpNode.getType() == 443) {
            tmpNode = tmpNode.getNextSibling();
            if(tmpNode != null && tmpNode.getType() == 155) {
                element.setValueExpression(processSqlExpression(tmpNode));
                tmpNode = tmpNode.getNextSibling();
            }
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Uses the same dispatch scheme as processCustomFunction: a case-insensitive name in the first
     * child, with the whole node passed on. Returns null when the first child is missing or not
     * type 24.
     */
    private SqlXMLDBFunction processXMLDBExpression(AST node) {
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 24) {
            String functionName = tmpNode.getText().toUpperCase();
            if("XMLELEMENT".equals(functionName)) {
                return processSqlXMLElement(node);
            } else if("XMLFOREST".equals(functionName)) {
                return processSqlXMLForest(node);
            } else if("XMLCONCAT".equals(functionName)) {
                return processSqlXMLConcat(node);
            } else if("XMLCOMMENT".equals(functionName)) {
                return processSqlXMLComment(node);
            } else if("XMLCDATA".equals(functionName)) {
                return processSqlXMLCData(node);
            } else if("XMLPARSE".equals(functionName)) {
                return processSqlXMLParse(node);
            } else if("XMLSERIALIZE".equals(functionName)) {
                return processSqlXMLSerialize(node);
            } else if("XMLTYPE".equals(functionName)) {
                return processSqlXMLType(node);
            } else if("XMLCOLATTVAL".equals(functionName)) {
                return processSqlXMLColAttVal(node);
            } else if("XMLROOT".equals(functionName)) {
                return processSqlXMLRoot(node);
            } else if("XMLATTRIBUTES".equals(functionName)) {
                return processSqlXMLAttributes(node);
            } else if("XMLAGG".equals(functionName)) {
                return processSqlXMLAgg(node);
            } else if("XMLSEQUENCE".equals(functionName)) {
                return processSqlXMLSequence(node);
            } else if("XMLPI".equals(functionName)) {
                return processSqlXMLPI(node);
            } else if("XMLQUERY".equals(functionName)) {
                return processSqlXMLQuery(node);
            } else {
                raiseError(node, tmpNode);
            }
        }
        return null;
    }

    /**
     * An optional leading type-309 node sets pass-by-value. Zero or more type-230 parameters
     * follow, so an empty parameter list is accepted.
     */
    private SqlXMLPassingClause processSqlXMLPassingClause(AST node) {
        SqlXMLPassingClause element = (SqlXMLPassingClause) createObject(ComponentClass.SqlXMLPassingClause);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 309) {
            element.setPassByValue(true);
            tmpNode = tmpNode.getNextSibling();
        }
        while (tmpNode != null && tmpNode.getType() == 230) {
            // Parameters reuse the XML attribute form: an expression with an optional alias.
            element.getParameters().add(processSqlXMLAttribute(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Takes an optional expression, an optional passing clause and an optional type-416 flag, only
     * in that order.
     */
    private SqlXMLQuery processSqlXMLQuery(AST node) {
        SqlXMLQuery element = (SqlXMLQuery) createObject(ComponentClass.SqlXMLQuery);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 231) {
            element.setPassingClause(processSqlXMLPassingClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 416) {
            element.setNullOnEmpty(true);
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLPI processSqlXMLPI(AST node) {
        SqlXMLPI element = (SqlXMLPI) createObject(ComponentClass.SqlXMLPI);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }
        // The name may be a type-24 or a type-35 token; its text is stored as given.
        if(tmpNode != null && (tmpNode.getType() == 24 || tmpNode.getType() == 35)) {
            element.setName(tmpNode.getText());
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Unlike the function handlers, this node has no name child, so its first child is the
     * expression itself.
     */
    private SqlXMLAttribute processSqlXMLAttribute(AST node) {
        SqlXMLAttribute element = (SqlXMLAttribute) createObject(ComponentClass.SqlXMLAttribute);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 168) {
            element.setAlias(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLSequence processSqlXMLSequence(AST node) {
        SqlXMLSequence element = (SqlXMLSequence) createObject(ComponentClass.SqlXMLSequence);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Zero or more expressions are collected, so a call with no arguments yields an empty
     * parameter list.
     */
    private SqlXMLType processSqlXMLType(AST node) {
        SqlXMLType element = (SqlXMLType) createObject(ComponentClass.SqlXMLType);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        while (tmpNode != null && tmpNode.getType() == 155) {
            element.getParameters().add(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLComment processSqlXMLComment(AST node) {
        SqlXMLComment element = (SqlXMLComment) createObject(ComponentClass.SqlXMLComment);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLCData processSqlXMLCData(AST node) {
        SqlXMLCData element = (SqlXMLCData) createObject(ComponentClass.SqlXMLCData);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLAttributes processSqlXMLAttributes(AST node) {
        SqlXMLAttributes element = (SqlXMLAttributes) createObject(ComponentClass.SqlXMLAttributes);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        while (tmpNode != null && tmpNode.getType() == 230) {
            element.getAttributeList().add(processSqlXMLAttribute(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLConcat processSqlXMLConcat(AST node) {
        SqlXMLConcat element = (SqlXMLConcat) createObject(ComponentClass.SqlXMLConcat);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        // An empty fragment list is accepted.
        while (tmpNode != null && tmpNode.getType() == 155) {
            element.getXmlFragments().add(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLForest processSqlXMLForest(AST node) {
        SqlXMLForest element = (SqlXMLForest) createObject(ComponentClass.SqlXMLForest);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        while (tmpNode != null && tmpNode.getType() == 230) {
            element.getFieldList().add(processSqlXMLAttribute(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLAgg processSqlXMLAgg(AST node) {
        SqlXMLAgg element = (SqlXMLAgg) createObject(ComponentClass.SqlXMLAgg);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // The order-by clause is accepted only after the expression; placed earlier, it reaches
        // the final check.
        if(tmpNode != null && tmpNode.getType() == 144) {
            element.setOrderByClause(processOrderByClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Reads the name, then an optional type-229 attributes node, then any number of expressions.
     * Attributes placed after an expression reach the final check.
     */
    private SqlXMLElement processSqlXMLElement(AST node) {
        SqlXMLElement element = (SqlXMLElement) createObject(ComponentClass.SqlXMLElement);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null && (tmpNode.getType() == 24 || tmpNode.getType() == 35)) {
            element.setName(tmpNode.getText());
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 229) {
            // The attributes node goes through the XMLATTRIBUTES handler, so its own first child
            // is skipped if it is type 24.
            element.setAttributes(processSqlXMLAttributes(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        while (tmpNode != null && tmpNode.getType() == 155) {
            element.getFieldList().add(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLRoot processSqlXMLRoot(AST node) {
        SqlXMLRoot element = (SqlXMLRoot) createObject(ComponentClass.SqlXMLRoot);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setXmlTypeExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        // If type 374 is followed by neither 379 nor 155, the version type stays unset and the
        // following node goes on to the standalone or final check.
        if(tmpNode != null && tmpNode.getType() == 374) {
            tmpNode = tmpNode.getNextSibling();
            if(tmpNode != null && tmpNode.getType() == 379) {
                element.setVersionType(SqlXMLRoot.VersionType.NO_VALUE);
                tmpNode = tmpNode.getNextSibling();
            } else if (tmpNode != null && tmpNode.getType() == 155) {
                element.setVersionType(SqlXMLRoot.VersionType.EXPRESSION);
                element.setVersionExpression(processSqlExpression(tmpNode));
                tmpNode = tmpNode.getNextSibling();
            }
        }
        // If type 380 is followed by neither 378 nor 379, the standalone type stays unset and the
        // next node is left for the final check.
        if(tmpNode != null && tmpNode.getType() == 380) {
            tmpNode = tmpNode.getNextSibling();

            if(tmpNode != null && tmpNode.getType() == 378) {
                element.setStandaloneType(SqlXMLRoot.StandaloneType.YES);
                tmpNode = tmpNode.getNextSibling();
            } else if(tmpNode != null && tmpNode.getType() == 379) {
                // Type 379 also marks the no-value version above. Here it starts both NO forms,
                // and only a following type-309 node turns it into NO_VALUE.
                tmpNode = tmpNode.getNextSibling();
                if (tmpNode != null && tmpNode.getType() == 309) {
                    element.setStandaloneType(SqlXMLRoot.StandaloneType.NO_VALUE);
                    tmpNode = tmpNode.getNextSibling();
                } else {
                    element.setStandaloneType(SqlXMLRoot.StandaloneType.NO);
                }
            }
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

	/**
	 * Accepted children, in order, each optional: 24, then 375 or 376 for the parse type, then 155
	 * as the expression, then 377 for wellformed. A child that is absent leaves its setter
	 * uncalled.
	 */
	private SqlXMLParse processSqlXMLParse(AST node) {
		SqlXMLParse element = (SqlXMLParse) createObject(ComponentClass.SqlXMLParse);

		AST tmpNode = node.getFirstChild();

		if (tmpNode != null && tmpNode.getType() == 24) {
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 375) {
			element.setParseType(SqlXMLParse.ParseType.DOCUMENT);
			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode != null && tmpNode.getType() == 376) {
			element.setParseType(SqlXMLParse.ParseType.CONTENT);
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null && tmpNode.getType() == 377) {
			element.setWellformed(true);
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * This has the same layout as processSqlXMLParse, except that the last optional child is a 77
	 * type specification instead of 377.
	 */
	private SqlXMLSerialize processSqlXMLSerialize(AST node) {
		SqlXMLSerialize element = (SqlXMLSerialize) createObject(ComponentClass.SqlXMLSerialize);

		AST tmpNode = node.getFirstChild();

		if (tmpNode != null && tmpNode.getType() == 24) {
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 375) {
			element.setParseType(SqlXMLSerialize.ParseType.DOCUMENT);
			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode != null && tmpNode.getType() == 376) {
			element.setParseType(SqlXMLSerialize.ParseType.CONTENT);
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null && tmpNode.getType() == 77) {
			element.setTypeSpecification(processTypeSpecification(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * Zero or more 230 children are added in tree order, so the attribute list stays empty when
	 * there are none.
	 */
	private SqlXMLColAttVal processSqlXMLColAttVal(AST node) {
		SqlXMLColAttVal element = (SqlXMLColAttVal) createObject(ComponentClass.SqlXMLColAttVal);

		AST tmpNode = node.getFirstChild();

		if (tmpNode != null && tmpNode.getType() == 24) {
			tmpNode = tmpNode.getNextSibling();
		}

		while (tmpNode != null && tmpNode.getType() == 230) {
			element.getAttributeList().add(processSqlXMLAttribute(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * The return type is Object because the result depends on the second child. If it has type
	 * 222, a SqlAnalytic wrapping the first child is returned; otherwise the first child is
	 * returned alone as a Variable. The node must have at least one child.
	 */
	private Object processSqlAnalytic(AST node) {
		AST tmpNode = node.getFirstChild();

		if (tmpNode.getNextSibling() != null && tmpNode.getNextSibling().getType() == 222) {
			SqlAnalytic element = (SqlAnalytic) createObject(ComponentClass.SqlAnalytic);

			element.setFunction(processVariable(tmpNode));

			tmpNode = tmpNode.getNextSibling();
			element.setAnalyticClause(processSqlAnalyticClause(tmpNode));

			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}

			return element;
		} else {
			Variable element = processVariable(tmpNode);

			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}

			return element;
		}
	}

	private SqlTimeZone processSqlTimeZone(AST node) {
		SqlTimeZone element = (SqlTimeZone) createObject(ComponentClass.SqlTimeZone);

		AST tmpNode = node.getFirstChild();

		if (tmpNode != null && tmpNode.getType() == 226) {
			// The cast expects processSqlAnalytic to take its Variable path here, meaning the 226
			// node's first child has no 222 sibling.
			element.setExpression((Variable) processSqlAnalytic(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		// The 316 and 155 children are exclusive, so at most one of local time zone and offset is
		// set.
		if (tmpNode != null && tmpNode.getType() == 316) {
			element.setLocalTimeZone(true);
			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode != null && tmpNode.getType() == 155) {
			element.setOffset(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * The first child picks CastFunction (424) or TreatFunction (425). Both branches read the same
	 * layout: an expression or a multiset subquery, then a type specification.
	 */
	private VariableNode processCastFunction(AST node) {
		AST tmpNode = node.getFirstChild();

		if (tmpNode.getType() == 424) {
			CastFunction element = (CastFunction) createObject(ComponentClass.CastFunction);
			tmpNode = tmpNode.getNextSibling();

			if (tmpNode.getType() == 155) {
				element.setExpression(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 324) {
				tmpNode = tmpNode.getNextSibling();
				element.setMultisetSubQuery(processSelectStatement(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}

			// The type specification is read from whatever child remains, with no type check, so
			// it must come last.
			element.setTypeSpecification(processTypeSpecification(tmpNode));
			tmpNode = tmpNode.getNextSibling();

			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}

			return element;
		} else if (tmpNode.getType() == 425) {
			TreatFunction element = (TreatFunction) createObject(ComponentClass.TreatFunction);
			tmpNode = tmpNode.getNextSibling();

			if (tmpNode.getType() == 155) {
				element.setExpression(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 324) {
				tmpNode = tmpNode.getNextSibling();
				element.setMultisetSubQuery(processSelectStatement(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}

			element.setTypeSpecification(processTypeSpecification(tmpNode));
			tmpNode = tmpNode.getNextSibling();

			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}

			return element;
		} else {
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}

			return null;
		}
	}

	private SqlAnd processSqlAnd(AST node) {
		SqlAnd element = (SqlAnd) createObject(ComponentClass.SqlAnd);

		AST tmpNode = node.getFirstChild();

		// This takes exactly two condition children, left then right. A third child is passed to
		// raiseError.
		element.setLoperand(processConditionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
		element.setRoperand(processConditionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlOr processSqlOr(AST node) {
		SqlOr element = (SqlOr) createObject(ComponentClass.SqlOr);

		AST tmpNode = node.getFirstChild();

		// This is the same two-child layout as processSqlAnd.
		element.setLoperand(processConditionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
		element.setRoperand(processConditionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlNot processSqlNot(AST node) {
		SqlNot element = (SqlNot) createObject(ComponentClass.SqlNot);

		AST tmpNode = node.getFirstChild();

		// The single child is stored as the right operand. No left operand is set.
		element.setRoperand(processConditionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * Operand and both limits all have type 155, so they are told apart only by position. For the
	 * children 155, 429, 155, 155, the result is operand, inverted, lower limit, upper limit.
	 */
	private SqlBetween processSqlBetween(AST node) {
		SqlBetween element = (SqlBetween) createObject(ComponentClass.SqlBetween);

		AST tmpNode = node.getFirstChild();

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setOperand(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 429) {
			element.setInverted(true);
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setLowerlimit(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setUpperlimit(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * Left collection, then an optional 429 that sets inverted, then the right collection.
	 */
	private SqlSubMultiset processSqlSubMultiset(AST node) {
		SqlSubMultiset element = (SqlSubMultiset) createObject(ComponentClass.SqlSubMultiset);

		AST tmpNode = node.getFirstChild();

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setLcollection(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 429) {
			element.setInverted(true);
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setRcollection(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * This is the same positional layout as processSqlSubMultiset.
	 */
	private SqlMember processSqlMember(AST node) {
		SqlMember element = (SqlMember) createObject(ComponentClass.SqlMember);

		AST tmpNode = node.getFirstChild();

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setLcollection(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 429) {
			element.setInverted(true);
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setRcollection(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlExists processSqlExists(AST node) {
		SqlExists element = (SqlExists) createObject(ComponentClass.SqlExists);

		AST tmpNode = node.getFirstChild();

		// This takes exactly one child, the subselect.
		element.setStatement(processSqlSubSelect(tmpNode));

		tmpNode = tmpNode.getNextSibling();
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * The first child fixes the form. A 155 child gives one left operand. A 156 child gives a left
	 * operand list, and after it only a 184 subselect or a run of 156 lists is accepted. Each 156
	 * list becomes its own entry in roperands, so three 156 siblings give three entries. At least
	 * two children are expected.
	 */
	private SqlIn processSqlIn(AST node) {
		SqlIn element = (SqlIn) createObject(ComponentClass.SqlIn);

		AST tmpNode = node.getFirstChild();

		if (tmpNode.getType() == 155) {
			element.getLoperands().add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();

			if (tmpNode.getType() == 429) {
				element.setInverted(true);
				tmpNode = tmpNode.getNextSibling();
			}

			if (tmpNode.getType() == 156) {
				element.getRoperands().add(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 184) {
				element.setRquery(processSqlSubSelect(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 155) {
				ArrayList<SqlExpression> params = new ArrayList<>();
				params.add(processSqlExpression(tmpNode));
				element.getRoperands().add(params);
				tmpNode = tmpNode.getNextSibling();
			}
		} else if (tmpNode.getType() == 156) {

			element.setLoperands(processSqlExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode.getType() == 429) {
				element.setInverted(true);
				tmpNode = tmpNode.getNextSibling();
			}

			if (tmpNode.getType() == 184) {
				element.setRquery(processSqlSubSelect(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 156) {
				while (tmpNode != null && tmpNode.getType() == 156) {
					element.getRoperands().add(processSqlExpressionList(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				}
			}
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * This has the same two forms as processSqlIn. In place of the 429 inversion there is an
	 * optional 468, 441 or 467 child, which sets ANY, ALL or SOME.
	 */
	private SqlEQ processSqlEQ(AST node) {
		SqlEQ element = (SqlEQ) createObject(ComponentClass.SqlEQ);

		AST tmpNode = node.getFirstChild();

		if (tmpNode.getType() == 155) {
			element.getLoperands().add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();

			if (tmpNode.getType() == 468) {
				element.setGroupCompareType(SqlGroupCompareType.ANY);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 441) {
				element.setGroupCompareType(SqlGroupCompareType.ALL);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 467) {
				element.setGroupCompareType(SqlGroupCompareType.SOME);
				tmpNode = tmpNode.getNextSibling();
			}

			if (tmpNode.getType() == 156) {
				element.getRoperands().add(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 184) {
				element.setRquery(processSqlSubSelect(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 155) {
				ArrayList<SqlExpression> list = new ArrayList<>();
				list.add(processSqlExpression(tmpNode));
				element.getRoperands().add(list);
				tmpNode = tmpNode.getNextSibling();
			}
		} else if (tmpNode.getType() == 156) {

			element.setLoperands(processSqlExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode.getType() == 468) {
				element.setGroupCompareType(SqlGroupCompareType.ANY);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 441) {
				element.setGroupCompareType(SqlGroupCompareType.ALL);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 467) {
				element.setGroupCompareType(SqlGroupCompareType.SOME);
				tmpNode = tmpNode.getNextSibling();
			}

			if (tmpNode.getType() == 184) {
				element.setRquery(processSqlSubSelect(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 156) {
				while (tmpNode != null && tmpNode.getType() == 156) {
					element.getRoperands().add(processSqlExpressionList(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				}
			}
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * This has the same layout as processSqlEQ. Only the NE type differs, and it comes from the
	 * node itself.
	 */
	private SqlNE processSqlNE(AST node) {
		SqlNE element = (SqlNE) createObject(ComponentClass.SqlNE);

		AST tmpNode = node.getFirstChild();

		// The NE type is taken from the node's own text. Text other than these three leaves it
		// unset.
		if ("<>".equals(node.getText())) {
			element.setNeType(SqlNE.NEType.LT_GT);
		} else if ("!=".equals(node.getText())) {
			element.setNeType(SqlNE.NEType.EX_EQ);
		} else if ("^=".equals(node.getText())) {
			element.setNeType(SqlNE.NEType.CT_EQ);
		}

		if (tmpNode.getType() == 155) {
			element.getLoperands().add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();

			if (tmpNode.getType() == 468) {
				element.setGroupCompareType(SqlGroupCompareType.ANY);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 441) {
				element.setGroupCompareType(SqlGroupCompareType.ALL);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 467) {
				element.setGroupCompareType(SqlGroupCompareType.SOME);
				tmpNode = tmpNode.getNextSibling();
			}

			if (tmpNode.getType() == 156) {
				element.getRoperands().add(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 184) {
				element.setRquery(processSqlSubSelect(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 155) {
				ArrayList<SqlExpression> list = new ArrayList<>();
				list.add(processSqlExpression(tmpNode));
				element.getRoperands().add(list);
				tmpNode = tmpNode.getNextSibling();
			}
		} else if (tmpNode.getType() == 156) {

			element.setLoperands(processSqlExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode.getType() == 468) {
				element.setGroupCompareType(SqlGroupCompareType.ANY);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 441) {
				element.setGroupCompareType(SqlGroupCompareType.ALL);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 467) {
				element.setGroupCompareType(SqlGroupCompareType.SOME);
				tmpNode = tmpNode.getNextSibling();
			}

			if (tmpNode.getType() == 184) {
				element.setRquery(processSqlSubSelect(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 156) {
				while (tmpNode != null && tmpNode.getType() == 156) {
					element.getRoperands().add(processSqlExpressionList(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				}
			}
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * This builds a ">" comparison. The left side is one expression (155) or an expression list
	 * (156), optionally followed by ANY, ALL or SOME. A single left expression may be compared
	 * with a list, a subquery (184) or one expression. A left list may be compared only with a
	 * subquery or one or more lists.
	 */
	private SqlGT processSqlGT(AST node) {
		SqlGT element;
		element = (SqlGT) createObject(ComponentClass.SqlGT);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 155) {
			element.getLoperands().add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			// optional ANY / ALL / SOME quantifier
			if(tmpNode.getType() == 468) {
				element.setGroupCompareType(SqlGroupCompareType.ANY);
				tmpNode = tmpNode.getNextSibling();
			} else {
				if(tmpNode.getType() == 441) {
					element.setGroupCompareType(SqlGroupCompareType.ALL);
					tmpNode = tmpNode.getNextSibling();
				} else {
					if(tmpNode.getType() == 467) {
						element.setGroupCompareType(SqlGroupCompareType.SOME);
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
			if(tmpNode.getType() == 156) {
				element.getRoperands().add(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else {
				if(tmpNode.getType() == 184) {
					element.setRquery(processSqlSubSelect(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				} else {
					if (tmpNode.getType() == 155) {
						// A single right-hand expression is wrapped in a one-element list, so that
						// every entry of Roperands is a list and callers can read them the same
						// way whether the source had a list or a lone expression.
						ArrayList<SqlExpression> list = new ArrayList<SqlExpression>();
						list.add(processSqlExpression(tmpNode));
						element.getRoperands().add(list);
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
		} else {
			if(tmpNode.getType() == 156) {
				// A list on the left replaces Loperands as a whole, while a single expression
				// (line 35) is appended to it.
				element.setLoperands(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
				if(tmpNode.getType() == 468) {
					element.setGroupCompareType(SqlGroupCompareType.ANY);
					tmpNode = tmpNode.getNextSibling();
				} else {
					if(tmpNode.getType() == 441) {
						element.setGroupCompareType(SqlGroupCompareType.ALL);
						tmpNode = tmpNode.getNextSibling();
					} else {
						if(tmpNode.getType() == 467) {
							element.setGroupCompareType(SqlGroupCompareType.SOME);
							tmpNode = tmpNode.getNextSibling();
						}
					}
				}
				if(tmpNode.getType() == 184) {
					element.setRquery(processSqlSubSelect(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				} else {
					if (tmpNode.getType() == 156) {
						// Each sibling expression list becomes its own entry in Roperands. For
						// example, three consecutive 156 children give three entries, each holding
						// one list.
						while ((tmpNode != null) && (tmpNode.getType() == 156)) {
							element.getRoperands().add(processSqlExpressionList(tmpNode));
							tmpNode = tmpNode.getNextSibling();
						}
					}
				}
			}

		}

		// Any child left over is reported here, including a first child that is neither an
		// expression (155) nor an expression list (156). In that case nothing has been consumed.
		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

	/**
	 * This builds a ">=" comparison with the same child layout and operand shapes as processSqlGT.
	 */
	private SqlGE processSqlGE(AST node) {
		SqlGE element;
		element = (SqlGE) createObject(ComponentClass.SqlGE);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 155) {
			element.getLoperands().add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			// optional ANY / ALL / SOME quantifier
			if(tmpNode.getType() == 468) {
				element.setGroupCompareType(SqlGroupCompareType.ANY);
				tmpNode = tmpNode.getNextSibling();
			} else {
				if(tmpNode.getType() == 441) {
					element.setGroupCompareType(SqlGroupCompareType.ALL);
					tmpNode = tmpNode.getNextSibling();
				} else {
					if(tmpNode.getType() == 467) {
						element.setGroupCompareType(SqlGroupCompareType.SOME);
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
			if(tmpNode.getType() == 156) {
				element.getRoperands().add(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else {
				if(tmpNode.getType() == 184) {
					element.setRquery(processSqlSubSelect(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				} else {
					if (tmpNode.getType() == 155) {
						ArrayList<SqlExpression> list = new ArrayList<SqlExpression>();
						list.add(processSqlExpression(tmpNode));
						element.getRoperands().add(list);
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
		} else {
			if(tmpNode.getType() == 156) {
				element.setLoperands(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
				if(tmpNode.getType() == 468) {
					element.setGroupCompareType(SqlGroupCompareType.ANY);
					tmpNode = tmpNode.getNextSibling();
				} else {
					if(tmpNode.getType() == 441) {
						element.setGroupCompareType(SqlGroupCompareType.ALL);
						tmpNode = tmpNode.getNextSibling();
					} else {
						if(tmpNode.getType() == 467) {
							element.setGroupCompareType(SqlGroupCompareType.SOME);
							tmpNode = tmpNode.getNextSibling();
						}
					}
				}
				if(tmpNode.getType() == 184) {
					element.setRquery(processSqlSubSelect(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				} else {
					if (tmpNode.getType() == 156) {
						while ((tmpNode != null) && (tmpNode.getType() == 156)) {
							element.getRoperands().add(processSqlExpressionList(tmpNode));
							tmpNode = tmpNode.getNextSibling();
						}
					}
				}
			}

		}

		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

	/**
	 * This builds a "<" comparison with the same child layout and operand shapes as processSqlGT.
	 */
	private SqlLT processSqlLT(AST node) {
		SqlLT element;
		element = (SqlLT) createObject(ComponentClass.SqlLT);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 155) {
			element.getLoperands().add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			// optional ANY / ALL / SOME quantifier
			if(tmpNode.getType() == 468) {
				element.setGroupCompareType(SqlGroupCompareType.ANY);
				tmpNode = tmpNode.getNextSibling();
			} else {
				if(tmpNode.getType() == 441) {
					element.setGroupCompareType(SqlGroupCompareType.ALL);
					tmpNode = tmpNode.getNextSibling();
				} else {
					if(tmpNode.getType() == 467) {
						element.setGroupCompareType(SqlGroupCompareType.SOME);
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
			if(tmpNode.getType() == 156) {
				element.getRoperands().add(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else {
				if(tmpNode.getType() == 184) {
					element.setRquery(processSqlSubSelect(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				} else {
					if (tmpNode.getType() == 155) {
						ArrayList<SqlExpression> list = new ArrayList<SqlExpression>();
						list.add(processSqlExpression(tmpNode));
						element.getRoperands().add(list);
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
		} else {
			if(tmpNode.getType() == 156) {
				element.setLoperands(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
				if(tmpNode.getType() == 468) {
					element.setGroupCompareType(SqlGroupCompareType.ANY);
					tmpNode = tmpNode.getNextSibling();
				} else {
					if(tmpNode.getType() == 441) {
						element.setGroupCompareType(SqlGroupCompareType.ALL);
						tmpNode = tmpNode.getNextSibling();
					} else {
						if(tmpNode.getType() == 467) {
							element.setGroupCompareType(SqlGroupCompareType.SOME);
							tmpNode = tmpNode.getNextSibling();
						}
					}
				}
				if(tmpNode.getType() == 184) {
					element.setRquery(processSqlSubSelect(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				} else {
					if (tmpNode.getType() == 156) {
						while ((tmpNode != null) && (tmpNode.getType() == 156)) {
							element.getRoperands().add(processSqlExpressionList(tmpNode));
							tmpNode = tmpNode.getNextSibling();
						}
					}
				}
			}

		}

		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

	/**
	 * This builds a "<=" comparison with the same child layout and operand shapes as processSqlGT.
	 */
	private SqlLE processSqlLE(AST node) {
		SqlLE element;
		element = (SqlLE) createObject(ComponentClass.SqlLE);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 155) {
			element.getLoperands().add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			// optional ANY / ALL / SOME quantifier
			if(tmpNode.getType() == 468) {
				element.setGroupCompareType(SqlGroupCompareType.ANY);
				tmpNode = tmpNode.getNextSibling();
			} else {
				if(tmpNode.getType() == 441) {
					element.setGroupCompareType(SqlGroupCompareType.ALL);
					tmpNode = tmpNode.getNextSibling();
				} else {
					if(tmpNode.getType() == 467) {
						element.setGroupCompareType(SqlGroupCompareType.SOME);
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
			if(tmpNode.getType() == 156) {
				element.getRoperands().add(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else {
				if(tmpNode.getType() == 184) {
					element.setRquery(processSqlSubSelect(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				} else {
					if (tmpNode.getType() == 155) {
						ArrayList<SqlExpression> list = new ArrayList<SqlExpression>();
						list.add(processSqlExpression(tmpNode));
						element.getRoperands().add(list);
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
		} else {
			if(tmpNode.getType() == 156) {
				element.setLoperands(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
				if(tmpNode.getType() == 468) {
					element.setGroupCompareType(SqlGroupCompareType.ANY);
					tmpNode = tmpNode.getNextSibling();
				} else {
					if(tmpNode.getType() == 441) {
						element.setGroupCompareType(SqlGroupCompareType.ALL);
						tmpNode = tmpNode.getNextSibling();
					} else {
						if(tmpNode.getType() == 467) {
							element.setGroupCompareType(SqlGroupCompareType.SOME);
							tmpNode = tmpNode.getNextSibling();
						}
					}
				}
				if(tmpNode.getType() == 184) {
					element.setRquery(processSqlSubSelect(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				} else {
					if (tmpNode.getType() == 156) {
						while ((tmpNode != null) && (tmpNode.getType() == 156)) {
							element.getRoperands().add(processSqlExpressionList(tmpNode));
							tmpNode = tmpNode.getNextSibling();
						}
					}
				}
			}

		}

		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

	/**
	 * This builds a LIKE-family condition from children in the order: operand, optional NOT,
	 * pattern, optional ESCAPE followed by an expression.
	 */
	private SqlLike processSqlLike(AST node) {
		SqlLike element;
		element = (SqlLike) createObject(ComponentClass.SqlLike);
		// The node type alone selects the LIKE variant. A type outside 433–436 leaves the like
		// type unset.
		switch (node.getType()) {
		case 433:
			element.setLikeType(SqlLikeType.LIKE);
			break;
		case 434:
			element.setLikeType(SqlLikeType.LIKEC);
			break;
		case 435:
			element.setLikeType(SqlLikeType.LIKE2);
			break;
		case 436:
			element.setLikeType(SqlLikeType.LIKE4);
			break;
		}
		AST tmpNode;
		tmpNode = node.getFirstChild();
		element.setOperand(processSqlExpression(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		// optional NOT before the pattern
		if(tmpNode.getType() == 429) {
			element.setInverted(true);
			tmpNode = tmpNode.getNextSibling();
		}
		element.setPattern(processSqlExpression(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		// optional ESCAPE clause
		if((tmpNode != null) && (tmpNode.getType() == 358)) {
			// This skips the ESCAPE keyword node; the escape expression is its next sibling.
			tmpNode = tmpNode.getNextSibling();
			element.setEscapePattern(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

	/**
	 * This dispatches a condition node to its builder by token type. The return type is Object
	 * because the builders produce unrelated component classes.
	 */
	private Object processConditionObject(AST node) {
		switch (node.getType()) {
		case 33:
			return processSqlSubCondition(node);
		case 428:
			return processSqlAnd(node);
		case 427:
			return processSqlOr(node);
		case 429:
			return processSqlNot(node);
		case 437:
			return processSqlBetween(node);
		case 329:
			return processSqlRegExpLike(node);
		case 29:
			return processSqlEQ(node);
		case 30:
			return processSqlNE(node);
		case 8:
			return processSqlLE(node);
		case 6:
			return processSqlLT(node);
		case 31:
			return processSqlGE(node);
		case 7:
			return processSqlGT(node);
		case 433:
		case 434:
		case 435:
		case 436:
			return processSqlLike(node);
		case 391:
			return processSqlSubMultiset(node);
		case 392:
			return processSqlMember(node);
		case 430:
			{
				// "IS [NOT] ..." condition
				AST tmpNode;
				tmpNode = node.getFirstChild();
				SqlExpression operand = processSqlExpression(tmpNode);
				tmpNode = tmpNode.getNextSibling();
				boolean inverted = false;
				if((tmpNode != null) && (tmpNode.getType() == 429)) {
					inverted = true;
					tmpNode = tmpNode.getNextSibling();
				}
				// After the operand and an optional NOT, this keyword node decides which result
				// class is built. Each result class requires the keyword to be the last child.
				switch(tmpNode.getType()) {
				case 343:
					{
						SqlEmpty element;
						element = (SqlEmpty) createObject(ComponentClass.SqlEmpty);
						element.setExpression(operand);
						element.setInverted(inverted);
						tmpNode = tmpNode.getNextSibling();
						if (tmpNode != null) raiseError(node, tmpNode);
						return element;
					}
				case 341:
					{
						SqlSet element;
						element = (SqlSet) createObject(ComponentClass.SqlSet);
						element.setExpression(operand);
						element.setInverted(inverted);
						tmpNode = tmpNode.getNextSibling();
						if (tmpNode != null) raiseError(node, tmpNode);
						return element;
					}

				case 416:
					{
						SqlNull element;
						element = (SqlNull) createObject(ComponentClass.SqlNull);
						element.setExpression(operand);
						element.setInverted(inverted);
						tmpNode = tmpNode.getNextSibling();
						if (tmpNode != null) raiseError(node, tmpNode);
						return element;
					}

				case 389:
					{
						SqlNaN element;
						element = (SqlNaN) createObject(ComponentClass.SqlNaN);
						element.setExpression(operand);
						element.setInverted(inverted);
						tmpNode = tmpNode.getNextSibling();
						if (tmpNode != null) raiseError(node, tmpNode);
						return element;
					}

				case 390:
					{
						SqlInfinite element;
						element = (SqlInfinite) createObject(ComponentClass.SqlInfinite);
						element.setExpression(operand);
						element.setInverted(inverted);
						tmpNode = tmpNode.getNextSibling();
						if (tmpNode != null) raiseError(node, tmpNode);
						return element;
					}

				// An unknown keyword after IS [NOT] is reported, and null is returned if
				// raiseError returns.
				default:
					raiseError(node, tmpNode);
					return null;
				}
			}
		case 265:
			return processSqlExists(node);
		case 431:
			return processSqlIn(node);
		// A node type not listed here is reported against the node itself, and null is returned if
		// raiseError returns.
		default:
			raiseError(node, node);
			return null;
		}
	}

	/**
	 * The first child of the 186 node is processed as the table that the select item refers to.
	 */
	private Table processAllColumn(
			AST node) {
		AST tmpNode = node.getFirstChild();
		Table tmpTable = processTable(tmpNode);
		return tmpTable;
	}

	/**
	 * A select item is either an expression with an optional alias (168) or a 186 node. For the
	 * 186 form, the table and the all-column flag are set together.
	 */
	private SqlSelectExpression processSelectExpression(
			AST node) {
		SqlSelectExpression element;
		element = (SqlSelectExpression) createObject(ComponentClass.SqlSelectExpression);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 155) {
			element.setExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if ((tmpNode != null) && (tmpNode.getType() == 168)) {
				element.setAlias(processName(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}

		} else {
			if(tmpNode.getType() == 186) {
				// The table and the flag must stay paired, because the 186 form sets no
				// expression.
				element.setTable(processAllColumn(tmpNode));
				element.setAllColumn(true);
				tmpNode = tmpNode.getNextSibling();
			}
		}

		// Unlike the other methods, this reports the whole select item rather than the leftover
		// child.
		if (tmpNode != null) raiseError(node, node);
		return element;
	}

	/**
	 * The optional 256 child sets block sampling and must come before the percent expression.
	 */
	private SqlSampleClause processSqlSampleClause(AST node) {
		SqlSampleClause element;
		element = (SqlSampleClause) createObject(ComponentClass.SqlSampleClause);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 256) {
			element.setBlockSampling(true);
			tmpNode = tmpNode.getNextSibling();
		}
		// The first expression is the sample percent and a second expression is the seed, so the
		// two are told apart only by their order.
		if(tmpNode.getType() == 155) {
			element.setSamplePercent(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// the seed value is optional
		if((tmpNode != null) && (tmpNode.getType() == 155)) {
			element.setSeedValue(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

	/**
	 * The SCN or TIMESTAMP marker is optional. Without either marker, the flashback type stays
	 * unset and the first child must be the target expression.
	 */
	private SqlFlashbackClause processSqlFlashbackClause(AST node) {
		SqlFlashbackClause element;
		element = (SqlFlashbackClause) createObject(ComponentClass.SqlFlashbackClause);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 336) {
			element.setFlashbackType(SqlFlashbackType.SCN);
			tmpNode = tmpNode.getNextSibling();
		} else {
			if(tmpNode.getType() == 313) {
				element.setFlashbackType(SqlFlashbackType.TIMESTAMP);
				tmpNode = tmpNode.getNextSibling();
			}
		}
		// If the target expression is absent, the leftover child is reported below.
		if(tmpNode.getType() == 155) {
			element.setFlashbackTo(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

	/**
	 * The first expression found is always taken as the lower bound. With only one expression, the
	 * upper bound stays unset. MINVALUE (394) is accepted only in the lower position and MAXVALUE
	 * (395) only in the upper one. A 395 with no lower bound before it is therefore read as the
	 * upper bound.
	 */
	private SqlFlashbackVersionsClause processSqlFlashbackVersionsClause(AST node) {
		SqlFlashbackVersionsClause element;
		element =  (SqlFlashbackVersionsClause) createObject(ComponentClass.SqlFlashbackVersionsClause);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 336) {
			element.setFlashbackType(SqlFlashbackType.SCN);
			tmpNode = tmpNode.getNextSibling();
		} else {
			if(tmpNode.getType() == 313) {
				element.setFlashbackType(SqlFlashbackType.TIMESTAMP);
				tmpNode = tmpNode.getNextSibling();
			}
		}
		// lower bound: expression or MINVALUE
		if((tmpNode != null) && (tmpNode.getType() == 155)) {
			element.setLowerLimit(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else {
			if((tmpNode != null) && (tmpNode.getType() == 394)) {
				element.setLowerMinValue(true);
				tmpNode = tmpNode.getNextSibling();
			}
		}
		// upper bound: expression or MAXVALUE
		if((tmpNode != null) && (tmpNode.getType() == 155)) {
			element.setUpperLimit(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else {
			if((tmpNode != null) && (tmpNode.getType() == 395)) {
				element.setUpperMaxValue(true);
				tmpNode = tmpNode.getNextSibling();
			}
		}
		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

	/**
	 * The collection expression and the outer-join marker are each optional, but when both appear
	 * the expression must come first.
	 */
	private SqlTableCollectionExpression processSqlTableCollectionExpression(AST node) {
		SqlTableCollectionExpression element;
		element = (SqlTableCollectionExpression) createObject(ComponentClass.SqlTableCollectionExpression);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 155) {
			element.setCollectionExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// optional outer-join marker
		if((tmpNode != null) && (tmpNode.getType() == 18)) {
			element.setOuter(true);
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

    /**
     * With one child, that child is the table name. With more, the children are the name, then at
     * most one of link, partition or subpartition, then an optional sample clause.
     */
    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlQueryTable processSqlQueryTable(AST node) {
        SqlQueryTable element = (SqlQueryTable) createObject(ComponentClass.SqlQueryTable);
        AST tmpNode = node.getFirstChild();
        if (node.getNumberOfChildren() > 1) {
            // A second child of type 5 makes the first child the schema and the third the table.
            // The type-5 node itself is skipped. For example, children [S, type 5, T] give schema
            // S and table T.
            if (tmpNode.getNextSibling().getType() == 5) {
                element.setSchemaName(tmpNode.getText());
                tmpNode = tmpNode.getNextSibling().getNextSibling();
                element.setTableName(tmpNode.getText());
                tmpNode = tmpNode.getNextSibling();
            } else {
                element.setTableName(tmpNode.getText());
                tmpNode = tmpNode.getNextSibling();
            }
            // Link, partition and subpartition exclude each other. In each case the marker node is
            // skipped and the following sibling's text is stored as the name.
            if (tmpNode != null && tmpNode.getType() == 28) {
                tmpNode = tmpNode.getNextSibling();
                element.setLinkName(tmpNode.getText());
                tmpNode = tmpNode.getNextSibling();
            } else if (tmpNode != null && tmpNode.getType() == 349) {
                tmpNode = tmpNode.getNextSibling();
                element.setPartitionName(tmpNode.getText());
                tmpNode = tmpNode.getNextSibling();
            } else if (tmpNode != null && tmpNode.getType() == 470) {
                tmpNode = tmpNode.getNextSibling();
                element.setSubPartitionName(tmpNode.getText());
                tmpNode = tmpNode.getNextSibling();
            }
            // The sample clause is accepted only after the name and any link or partition part. A
            // sample node placed earlier falls through to raiseError.
            if (tmpNode != null && tmpNode.getType() == 191) {
                element.setSampleClause(processSqlSampleClause(tmpNode));
                tmpNode = tmpNode.getNextSibling();
            }
        } else {
            element.setTableName(tmpNode.getText());
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    @SuppressWarnings("Duplicates")
    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQueryRestrictionClause processSqlSubQueryRestrictionClause(AST node) {
        SqlSubQueryRestrictionClause element = (SqlSubQueryRestrictionClause) createObject(ComponentClass.SqlSubQueryRestrictionClause);
        AST tmpNode = node.getFirstChild();
        // If the first child is neither type, no restriction is set. The child then stays
        // unconsumed and reaches raiseError.
        if (tmpNode.getType() == 306) {
            element.setRestriction(SqlSubQueryRestriction.WITH_READ_ONLY);
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode.getType() == 471) {
            element.setRestriction(SqlSubQueryRestriction.WITH_CHECK_OPTION);
            tmpNode = tmpNode.getNextSibling();
            // The constraint name is optional and is the only child allowed after the check-option
            // marker.
            if (tmpNode != null) {
                element.setConstraintName(tmpNode.getText());
                tmpNode = tmpNode.getNextSibling();
            }
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    @SuppressWarnings("Duplicates")
    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlTableReference processSqlTableReference(AST node) {
        SqlTableReference element = (SqlTableReference) createObject(ComponentClass.SqlTableReference);
        AST tmpNode = node.getFirstChild();
        // Types 362 and 381 exclude each other as leading flags. Only one of them is consumed.
        if (tmpNode.getType() == 362) {
            element.setViewOnly(true);
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode.getType() == 381) {
            element.setCastThe(true);
            tmpNode = tmpNode.getNextSibling();
        }
        // This check has no null test, so the node needs a child after any leading flag.
        if (tmpNode.getType() == 194) {
            element.setQueryTableExpression(processQueryTableExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // At most one flashback form is taken. It must come before the alias.
        if (tmpNode != null && tmpNode.getType() == 189) {
            element.setFlashbackClause(processSqlFlashbackClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode != null && tmpNode.getType() == 190) {
            element.setFlashbackVersionsClause(processSqlFlashbackVersionsClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 159) {
            element.setAlias(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 223) {
            element.setQueryPartitionClause(processSqlQueryPartitionClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Pivot and unpivot exclude each other and must be the last child.
        if (tmpNode != null && tmpNode.getType() == 248) {
            element.setPivotClause(processSqlPivotClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode != null && tmpNode.getType() == 253) {
            element.setUnpivotClause(processSqlUnpivotClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotClause processSqlPivotClause(AST node) {
        SqlPivotClause element = (SqlPivotClause) createObject(ComponentClass.SqlPivotClause);
        AST tmpNode = node.getFirstChild();
        // The children are an optional 415 flag, zero or more pivot expressions, an optional for
        // clause and an optional in clause, in that order.
        if (tmpNode != null && tmpNode.getType() == 415) {
            element.setXmlPivot(true);
            tmpNode = tmpNode.getNextSibling();
        }
        // The loop consumes every adjacent type-249 sibling, so the list order follows the source
        // order. With no type-249 children the list stays empty.
        while (tmpNode != null && tmpNode.getType() == 249) {
            element.getPivotExpressions().add(processSqlPivotExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 250) {
            element.setForClause(processSqlPivotForClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 251) {
            element.setInClause(processSqlPivotInClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlUnpivotClause processSqlUnpivotClause(AST node) {
        SqlUnpivotClause element = (SqlUnpivotClause) createObject(ComponentClass.SqlUnpivotClause);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 411) {
            element.setNullHandling(SqlUnpivotClause.NullHandling.INCLUDE);
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode != null && tmpNode.getType() == 412) {
            element.setNullHandling(SqlUnpivotClause.NullHandling.EXCLUDE);
            tmpNode = tmpNode.getNextSibling();
        }
        // A single column (157) is appended to the existing list, while a column list (158)
        // replaces it.
        if (tmpNode != null && tmpNode.getType() == 157) {
            element.getColumns().add(processColumn(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode != null && tmpNode.getType() == 158) {
            element.setColumns(processColumnList(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 250) {
            element.setForClause(processSqlPivotForClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 254) {
            element.setInClause(processSqlUnpivotInClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    @SuppressWarnings("Duplicates")
    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotForClause processSqlPivotForClause(AST node) {
        SqlPivotForClause element = (SqlPivotForClause) createObject(ComponentClass.SqlPivotForClause);
        AST tmpNode = node.getFirstChild();
        // A for clause holds either one column or a column list, never both. Anything after it
        // goes to raiseError.
        if (tmpNode.getType() == 157) {
            element.getColumns().add(processColumn(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode != null && tmpNode.getType() == 158) {
            element.setColumns(processColumnList(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotInClause processSqlPivotInClause(AST node) {
        SqlPivotInClause element = (SqlPivotInClause) createObject(ComponentClass.SqlPivotInClause);
        AST tmpNode = node.getFirstChild();
        // The in clause is either one subquery or a run of one or more type-252 expressions.
        if (tmpNode.getType() == 202) {
            element.setSubquery(processSqlSubQuery(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode != null && tmpNode.getType() == 252) {
            while (tmpNode != null && tmpNode.getType() == 252) {
                element.getPivotInExpressions().add(processSqlPivotInExpression(tmpNode));
                tmpNode = tmpNode.getNextSibling();
            }
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlUnpivotInClause processSqlUnpivotInClause(AST node) {
        SqlUnpivotInClause element = (SqlUnpivotInClause) createObject(ComponentClass.SqlUnpivotInClause);
        AST tmpNode = node.getFirstChild();
        // This accepts zero or more type-255 expressions. An empty node leaves the list empty.
        if (tmpNode != null && tmpNode.getType() == 255) {
            while (tmpNode != null && tmpNode.getType() == 255) {
                element.getExpressions().add(processSqlUnpivotInExpression(tmpNode));
                tmpNode = tmpNode.getNextSibling();
            }
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    @SuppressWarnings("Duplicates")
    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotInExpression processSqlPivotInExpression(AST node) {
        SqlPivotInExpression element = (SqlPivotInExpression) createObject(ComponentClass.SqlPivotInExpression);
        AST tmpNode = node.getFirstChild();
        // Type 468 sets the any flag and takes no alias. An alias of type 168 is accepted only
        // after an expression list or a single expression.
        if (tmpNode.getType() == 468) {
            element.setAny(true);
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode.getType() == 156) {
            element.setExpressions(processSqlExpressionList(tmpNode));
            tmpNode = tmpNode.getNextSibling();
            if (tmpNode != null && tmpNode.getType() == 168) {
                element.setAlias(processName(tmpNode));
                tmpNode = tmpNode.getNextSibling();
            }
        } else if (tmpNode.getType() == 155) {
            // A single expression is appended to the list, whereas an expression list replaces it.
            element.getExpressions().add(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
            if (tmpNode != null && tmpNode.getType() == 168) {
                element.setAlias(processName(tmpNode));
                tmpNode = tmpNode.getNextSibling();
            }
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotExpression processSqlPivotExpression(AST node) {
        SqlPivotExpression element = (SqlPivotExpression) createObject(ComponentClass.SqlPivotExpression);
        AST tmpNode = node.getFirstChild();
        // The expression is optional here, so a node holding only an alias is accepted.
        if (tmpNode.getType() == 155) {
            element.setExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 168) {
            element.setAlias(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlUnpivotInExpression processSqlUnpivotInExpression(AST node) {
        SqlUnpivotInExpression elementTop = (SqlUnpivotInExpression) createObject(ComponentClass.SqlUnpivotInExpression);
        AST tmpNode = node.getFirstChild();
        // One column or a column list is read first. Every remaining child must then be a literal.
        if (tmpNode.getType() == 158) {
            elementTop.setColumns(processColumnList(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode.getType() == 157) {
            elementTop.getColumns().add(processColumn(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Each literal is stored with its raw token text and a type chosen from the token type.
        // Any other token type goes to raiseError.
        while (tmpNode != null) {
            switch (tmpNode.getType()) {
                case 13: {
                    SqlLiteral element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);
                    element.setLiteralType(SqlLiteral.LiteralType.TEXT);
                    element.setValue(tmpNode.getText());
                    elementTop.getLiterals().add(element);
                    break;
                }
                case 14: {
                    SqlLiteral element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);
                    element.setLiteralType(SqlLiteral.LiteralType.NCHAR_TEXT);
                    element.setValue(tmpNode.getText());
                    elementTop.getLiterals().add(element);
                    break;
                }
                case 15: {
                    SqlLiteral element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);
                    element.setLiteralType(SqlLiteral.LiteralType.QUALIFIED_TEXT);
                    element.setValue(tmpNode.getText());
                    elementTop.getLiterals().add(element);
                    break;
                }
                case 16: {
                    SqlLiteral element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);
                    element.setLiteralType(SqlLiteral.LiteralType.NCHAR_QUALIFIED_TEXT);
                    element.setValue(tmpNode.getText());
                    elementTop.getLiterals().add(element);
                    break;
                }
                case 23: {
                    SqlLiteral element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);
                    // The suffix f/F marks a binary float, d/D a binary double
                    if (tmpNode.getText().endsWith("f") || tmpNode.getText().endsWith("F")) {
                        element.setLiteralType(SqlLiteral.LiteralType.BINARY_FLOAT);
                    } else if (tmpNode.getText().endsWith("d") || tmpNode.getText().endsWith("D")) {
                        element.setLiteralType(SqlLiteral.LiteralType.BINARY_DOUBLE);
                    } else {
                        element.setLiteralType(SqlLiteral.LiteralType.NUMBER);
                    }
                    // The text keeps its suffix. For example, 1.5f is stored as "1.5f" with
                    // BINARY_FLOAT, 2D as "2D" with BINARY_DOUBLE, and 10 as "10" with NUMBER.
                    element.setValue(tmpNode.getText());
                    elementTop.getLiterals().add(element);
                    break;
                }
                default: {
                    raiseError(node, tmpNode);
                    break;
                }
            }
            tmpNode = tmpNode.getNextSibling();
        }
        // The loop above runs until tmpNode is null, so this branch never fires.
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return elementTop;
    }

    @SuppressWarnings("Duplicates")
    private com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlDMLTableReference processSqlDMLTableReference(AST node) {
        SqlDMLTableReference element = (SqlDMLTableReference) createObject(ComponentClass.SqlDMLTableReference);
        AST tmpNode = node.getFirstChild();
        // Only type 362 is accepted as a leading flag here, unlike the query table reference. The
        // next check has no null test, so a child must follow the flag.
        if (tmpNode.getType() == 362) {
            element.setViewOnly(true);
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode.getType() == 194) {
            element.setQueryTableExpression(processQueryTableExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Only an alias may follow the table expression. Anything else goes to raiseError.
        if (tmpNode != null && tmpNode.getType() == 159) {
            element.setAlias(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlValuesClause processSqlValuesClause(AST node) {
        SqlValuesClause element = (SqlValuesClause) createObject(ComponentClass.SqlValuesClause);
        AST tmpNode = node.getFirstChild();
        // The type-33 child is a leading marker and is skipped. The values that follow map one to
        // one, in order, to entries in the value list.
        if (tmpNode != null && tmpNode.getType() == 33) {
            tmpNode = tmpNode.getNextSibling();
            // The loop stops at the first child that is neither DEFAULT (452) nor an expression
            // (155). That child then reaches raiseError.
            while (tmpNode != null && (tmpNode.getType() == 452 || tmpNode.getType() == 155)) {
                SqlValue value = (SqlValue) createObject(ComponentClass.SqlValue);
                if (tmpNode.getType() == 452) {
                    value.setDefaultValue(true);
                } else {
                    value.setExpression(processSqlExpression(tmpNode));
                }
                element.getValue().add(value);
                tmpNode = tmpNode.getNextSibling();
            }
        } else if (tmpNode != null && tmpNode.getType() == 155) {
            element.setRecord(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlInsertIntoClause processSqlInsertIntoClause(AST node) {
        SqlInsertIntoClause element = (SqlInsertIntoClause) createObject(ComponentClass.SqlInsertIntoClause);
        AST tmpNode = node.getFirstChild();
        // The first child is passed on without a type or null check, so this node must have a
        // first child that is a query table expression.
        element.setQueryTableExpression(processQueryTableExpression(tmpNode));
        tmpNode = tmpNode.getNextSibling();
        if (tmpNode != null && tmpNode.getType() == 159) {
            element.setAlias(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // The column list may appear only after the alias, if an alias is present.
        if (tmpNode != null && tmpNode.getType() == 158) {
            element.setColumns(processColumnList(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlInsertIntoValuesClause processSqlInsertIntoValuesClause(AST node) {
        SqlInsertIntoValuesClause element = (SqlInsertIntoValuesClause) createObject(ComponentClass.SqlInsertIntoValuesClause);
        AST tmpNode = node.getFirstChild();
        // Each part is optional, but the order is fixed: into clause, then values clause, then
        // error logging clause.
        if (tmpNode != null && tmpNode.getType() == 209) {
            element.setInsertIntoClause(processSqlInsertIntoClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 198) {
            element.setValuesClause(processSqlValuesClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 197) {
            element.setErrorLoggingClause(processSqlErrorLoggingClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlErrorLoggingClause processSqlErrorLoggingClause(AST node) {
        SqlErrorLoggingClause element = (SqlErrorLoggingClause) createObject(ComponentClass.SqlErrorLoggingClause);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 160) {
            element.setErrorTable(processTable(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 155) {
            element.setIdentifier(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // The type-314 marker must be followed by a child. That child is either type 315, for an
        // unlimited reject limit, or an expression giving the limit.
        if (tmpNode != null && tmpNode.getType() == 314) {
            tmpNode = tmpNode.getNextSibling();
            if (tmpNode.getType() == 315) {
                element.setUnlimitedRejectLimit(true);
            } else {
                element.setRejectLimit(processSqlExpression(tmpNode));
            }
            // This advances past the limit child in both branches, so the marker and its value are
            // consumed together.
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlConditionalInsertCase processSqlConditionalInsertCase(AST node) {
        SqlConditionalInsertCase element = (SqlConditionalInsertCase) createObject(ComponentClass.SqlConditionalInsertCase);
        AST tmpNode = node.getFirstChild();
        // The condition is optional and must come first. It is followed by zero or more
        // insert-into-values clauses, collected in source order.
        if (tmpNode != null && tmpNode.getType() == 153) {
            element.setCondition(processSqlCondition(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        while (tmpNode != null && tmpNode.getType() == 206) {
            element.getInsertIntoValuesClause().add(processSqlInsertIntoValuesClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

	private SqlConditionalInsertElse processSqlConditionalInsertElse(AST node) {
		SqlConditionalInsertElse element = (SqlConditionalInsertElse) createObject(ComponentClass.SqlConditionalInsertElse);
		AST tmpNode = node.getFirstChild();
		// Only 206 children are accepted. An else node with no children gives an empty list.
		while (tmpNode != null && tmpNode.getType() == 206) {
			element.getInsertIntoValuesClause().add(processSqlInsertIntoValuesClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}
	
	private SqlConditionalInsertClause processSqlConditionalInsertClause(AST node) {
		SqlConditionalInsertClause element = (SqlConditionalInsertClause) createObject(ComponentClass.SqlConditionalInsertClause);
		AST tmpNode = node.getFirstChild();
		// 441 sets all to true and 266 sets it to false. If neither is present, setAll is not
		// called.
		if (tmpNode != null && (tmpNode.getType() == 441 || tmpNode.getType() == 266)) {
			if(tmpNode.getType() == 441) {
				element.setAll(true);
			} else {
				element.setAll(false);
			}
			tmpNode = tmpNode.getNextSibling();
		}
		while (tmpNode != null && tmpNode.getType() == 207) {
			element.getConditionalInserts().add(
					processSqlConditionalInsertCase(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// At most one else part (208) is read, and only after all 207 cases.
		if (tmpNode != null && tmpNode.getType() == 208) {
			element.setConditionalElseInserts(
					processSqlConditionalInsertElse(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	private SqlSingleTableInsert processSqlSingleTableInsert(AST node) {
		SqlSingleTableInsert element = (SqlSingleTableInsert) createObject(ComponentClass.SqlSingleTableInsert);
		AST tmpNode = node.getFirstChild();
		if (tmpNode != null && tmpNode.getType() == 209) {
			element.setInsertIntoClause(processSqlInsertIntoClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// A returning clause (154) is accepted only straight after a values clause (198). The
		// select form (54) takes none. An error-logging clause (197) may follow either form.
		if (tmpNode != null && tmpNode.getType() == 198) {
			element.setValuesClause(processSqlValuesClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if(tmpNode != null && tmpNode.getType() == 154) {
				element.setReturningClause(processStaticReturnClause(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		} else if (tmpNode != null && tmpNode.getType() == 54) {
			element.setSelectStatement(processSelectStatement(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null && tmpNode.getType() == 197) {
			element.setErrorLoggingClause(processSqlErrorLoggingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	/**
	 * Either one conditional clause (199) or a run of 206 clauses is read, never both. The
	 * optional 54 query comes after them.
	 */
	private SqlMultiTableInsert processSqlMultiTableInsert(AST node) {
		SqlMultiTableInsert element = (SqlMultiTableInsert) createObject(ComponentClass.SqlMultiTableInsert);
		AST tmpNode = node.getFirstChild();
		if (tmpNode != null && tmpNode.getType() == 199) {
			element.setConditionalInsertClause(
					processSqlConditionalInsertClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		else {
			while (tmpNode != null && tmpNode.getType() == 206) {
			element.getInsertIntoValuesClause().add(processSqlInsertIntoValuesClause(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		}
		if (tmpNode != null && tmpNode.getType() == 54) {
			element.setQuery(processSelectStatement(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	// Dispatches on the first child; plain tables are handled from the parent node itself.
	private Object processQueryTableExpression(AST node) {
		Object element = null;
		AST tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 33) {
			element = processSqlSubTableSelect(tmpNode);
		} else if(tmpNode.getType() == 192) {
			element = processSqlTableCollectionExpression(tmpNode);
		} else if(tmpNode.getType() == 246) {
			element = processSqlXMLTable(tmpNode);
		} else {
			element = processSqlQueryTable(node);
		}
		return element;
	}
	
	private SqlXMLTable processSqlXMLTable(AST node) {
		SqlXMLTable element = (SqlXMLTable) createObject(ComponentClass.SqlXMLTable);
		AST tmpNode = node.getFirstChild();
		// The namespaces clause, the expression (155) and the options (243) must appear in that
		// order, and each is optional.
		if(tmpNode != null && tmpNode.getType() == 241) {
			element.setNamespacesClause(processSqlNamespacesClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 155) {
			element.setXpathExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 243) {
			element.setXmlTableOptions(processSqlXMLTableOptions(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	private SqlXMLTableOptions processSqlXMLTableOptions(AST node) {
		SqlXMLTableOptions element = (SqlXMLTableOptions) createObject(ComponentClass.SqlXMLTableOptions);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 231) {
			element.setPassingClause(processSqlXMLPassingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// 284 only sets pass-by-reference when it comes after the optional passing clause and
		// before the column list.
		if(tmpNode != null && tmpNode.getType() == 284) {
			element.setPassByReference(true);
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 244) {
			element.setColumns(processSqlXMLTableColumnList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	private SqlXMLNamespacesClause processSqlNamespacesClause(AST node) {
		SqlXMLNamespacesClause element = (SqlXMLNamespacesClause) createObject(ComponentClass.SqlXMLNamespacesClause);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 247) {
			element.setNamespaces(processSqlXMLAttributeList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// Type 155 is the same expression type used for the XPath in processSqlXMLTable. Here it
		// becomes the default namespace expression.
		if(tmpNode != null && tmpNode.getType() == 155) {
			element.setDefaultExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}
	
	/**
	 * Stops at the first child that is not 245. Unlike the other methods, it raises no error for
	 * children left after that.
	 */
	private ArrayList<SqlXMLTableColumn> processSqlXMLTableColumnList(AST node) {
		ArrayList<SqlXMLTableColumn> element = new ArrayList<SqlXMLTableColumn>();
		AST tmpNode = node.getFirstChild();
		while (tmpNode != null && tmpNode.getType() == 245) {
			element.add(processSqlXMLTableColumn(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		return element;
	}

	private SqlXMLTableColumn processSqlXMLTableColumn(AST node) {
		SqlXMLTableColumn element = (SqlXMLTableColumn) createObject(ComponentClass.SqlXMLTableColumn);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 157) {
			element.setColumn(processColumn(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 408) {
			element.setForOrdinality(true);
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getType() == 77) {
			element.setDataType(processTypeSpecification(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else {
			// Any child other than 408 or 77 is taken as the XML-type marker and consumed. Only in
			// this branch may a 284 child follow to set by-reference.
			element.setXmlType(true);
			tmpNode = tmpNode.getNextSibling();
			if(tmpNode != null && tmpNode.getType() == 284) {
				element.setXmlTypeByReference(true);
				tmpNode = tmpNode.getNextSibling();
			}
		}
		// The 409 and 452 children are markers. The expression they introduce is the sibling that
		// follows each one.
		if(tmpNode != null && tmpNode.getType() == 409) {
			tmpNode = tmpNode.getNextSibling();
			element.setPath(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 452) {
			tmpNode = tmpNode.getNextSibling();
			element.setDefaultValue(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}
	
	/**
	 * As with the column list, children after the first non-230 child are ignored without an
	 * error.
	 */
	private ArrayList<SqlXMLAttribute> processSqlXMLAttributeList(AST node) {
		ArrayList<SqlXMLAttribute> element = new ArrayList<SqlXMLAttribute>();
		AST tmpNode = node.getFirstChild();
		while (tmpNode != null && tmpNode.getType() == 230) {
			element.add(processSqlXMLAttribute(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		return element;
	}
	
	/**
	 * After the select, only a restriction clause (193) may follow.
	 */
	private SqlSubTableSelect processSqlSubTableSelect(AST node) {
		SqlSubTableSelect element = (SqlSubTableSelect) createObject(ComponentClass.SqlSubTableSelect);
		AST tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 54) {
			element.setSelectStatement(processSelectStatement(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 193) {
			element.setRestrictionClause(processSqlSubQueryRestrictionClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	private SqlJoinClause processSqlJoinClause(AST node) {
		SqlJoinClause element = (SqlJoinClause) createObject(ComponentClass.SqlJoinClause);
		AST tmpNode = node.getFirstChild();
		// The first child is always taken as the table reference, whatever its type. Only the
		// children after it are checked for join types.
		element.setTable(processSqlTableReference(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		while(tmpNode != null && (tmpNode.getType() == 271 || tmpNode.getType() == 405)) {
			if(tmpNode.getType() == 271) {
				element.getJoins().add(processSqlJoin(tmpNode));
			} else {
				element.getJoins().add(processSqlApplyJoin(tmpNode));
			}
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	/**
	 * Type 474 means CROSS_APPLY here but CROSS in processSqlJoin. The parent type decides which
	 * one applies: 405 children come here and 271 children go to processSqlJoin.
	 */
	private SqlJoin processSqlApplyJoin(AST node) {
		SqlJoin element = (SqlJoin) createObject(ComponentClass.SqlJoin);
		AST tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 474) {
			element.setJoinType(SqlJoinType.CROSS_APPLY);
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode.getType() == 326) {
			element.setJoinType(SqlJoinType.OUTER_APPLY);
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 138) {
			element.setTable(processSqlTableReference(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}
	
	/**
	 * The 327 child only marks the join as natural, and the child after it picks the outer
	 * variant. With none of 273, 286 or 268 after it, the join is natural inner and that child is
	 * kept for the table check. Types 273, 286 and 268 map to left, right and full in both
	 * branches.
	 */
	private SqlJoin processSqlJoin(AST node) {
		SqlJoin element = (SqlJoin) createObject(ComponentClass.SqlJoin);
		AST tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 327) {
			tmpNode = tmpNode.getNextSibling();
			if(tmpNode.getType() == 273) {
				element.setJoinType(SqlJoinType.NATURAL_LEFT_OUTER);
				tmpNode = tmpNode.getNextSibling();
			} else if(tmpNode.getType() == 286) {
				element.setJoinType(SqlJoinType.NATURAL_RIGHT_OUTER);
				tmpNode = tmpNode.getNextSibling();
			} else if(tmpNode.getType() == 268) {
				element.setJoinType(SqlJoinType.NATURAL_FULL_OUTER);
				tmpNode = tmpNode.getNextSibling();
			} else {
				element.setJoinType(SqlJoinType.NATURAL_INNER);
			}
		} else if (tmpNode.getType() == 474) {
			element.setJoinType(SqlJoinType.CROSS);
			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode.getType() == 273) {
			element.setJoinType(SqlJoinType.LEFT_OUTER);
			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode.getType() == 286) {
			element.setJoinType(SqlJoinType.RIGHT_OUTER);
			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode.getType() == 268) {
			element.setJoinType(SqlJoinType.FULL_OUTER);
			tmpNode = tmpNode.getNextSibling();
		} else {
			// No join keyword is consumed here, so the first child is checked next as the table
			// (138).
			element.setJoinType(SqlJoinType.INNER);
		}
		if(tmpNode != null && tmpNode.getType() == 138) {
			element.setTable(processSqlTableReference(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 153) {
			element.setCondition(processSqlCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode != null && tmpNode.getType() == 156) {
			element.setUsingColumnList(processSqlExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	/**
	 * Dispatches on the first child's type but passes the parent node. Each handler re-reads that
	 * first child itself. A node with no children yields null rather than an error.
	 */
	private TypeSpecification processTypeSpecification(AST node) {
		AST tmpNode = node.getFirstChild();
		if (tmpNode != null && tmpNode.getType() == 166) {
			return processVariableAttributeTypeSpecification(node);
		} else if (tmpNode != null && tmpNode.getType() == 430) {
			return processRefCursorTypeSpecification(node);
		} else if (tmpNode != null && tmpNode.getType() == 164) {
			return processNamedTypeSpecification(node);
		} else if (tmpNode != null && tmpNode.getType() == 382) {
			return processIntervalTypeSpecification(node);
		} else if (tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return null;
	}

	/**
	 * Takes a day-to-second form (398) or a year-to-month form (397), each with optional integer
	 * precisions. For example, children 382, 398, 23 "2", 399, 23 "6" give DAY_TO_SECOND,
	 * precision 2 and second precision 6. Integer.parseInt throws NumberFormatException if the
	 * number text is not a decimal integer.
	 */
	private IntervalTypeSpecification processIntervalTypeSpecification(AST node) {
		IntervalTypeSpecification element = (IntervalTypeSpecification) createObject(ComponentClass.IntervalTypeSpecification);
		AST tmpNode = node.getFirstChild();
		if (tmpNode != null && tmpNode.getType() == 382) {
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null && (tmpNode.getType() == 398 || tmpNode.getType() == 397)) {
			if(tmpNode.getType() == 398) {
				element.setIntervalType(IntervalTypeSpecification.IntervalType.DAY_TO_SECOND);
				tmpNode = tmpNode.getNextSibling();
				if (tmpNode != null && tmpNode.getType() == 23) {
					element.setPrecision(Integer.parseInt(tmpNode.getText()));
					tmpNode = tmpNode.getNextSibling();
				}
				if (tmpNode != null && tmpNode.getType() == 399) {
					tmpNode = tmpNode.getNextSibling();
				}
				if (tmpNode != null && tmpNode.getType() == 23) {
					element.setSecondPrecision(Integer.parseInt(tmpNode.getText()));
					tmpNode = tmpNode.getNextSibling();
				}
			}else if(tmpNode.getType() == 397) {
				element.setIntervalType(IntervalTypeSpecification.IntervalType.YEAR_TO_MONTH);
				tmpNode = tmpNode.getNextSibling();
				if (tmpNode != null && tmpNode.getType() == 23) {
					element.setPrecision(Integer.parseInt(tmpNode.getText()));
					tmpNode = tmpNode.getNextSibling();
				}
				if (tmpNode != null && tmpNode.getType() == 396) {
					tmpNode = tmpNode.getNextSibling();
				}
			} else {
				raiseError(node, tmpNode);
			}
		}
		// This also rejects any child after 382 that is neither 398 nor 397.
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}
	
	private NamedTypeSpecification processNamedTypeSpecification(AST node) {
		NamedTypeSpecification element = (NamedTypeSpecification) createObject(ComponentClass.NamedTypeSpecification);
		AST tmpNode = node.getFirstChild();
		if (tmpNode != null && tmpNode.getType() == 164) {
			element.setType(processType(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// Integer constraints are kept in tree order. A 24 child is taken as byte-or-char only
		// right after the first number. For example, 164, 23 "10", 24 "CHAR" gives constraints
		// [10] and byteOrChar "CHAR". With 164, 23 "10", 23 "2", 24 the trailing 24 is left over
		// and raises an error.
		boolean first = true;
		while(tmpNode != null && tmpNode.getType() == 23) {
			element.addConstraint(new Integer(Integer.parseInt(tmpNode.getText())));
			tmpNode = tmpNode.getNextSibling();
			if(first && tmpNode != null && tmpNode.getType() == 24) {
				element.setByteOrChar(tmpNode.getText());
				tmpNode = tmpNode.getNextSibling();
			}
			first = false;
		}
		if (tmpNode != null && tmpNode.getType() == 451) {
			element.setWithTimeZone(true);
			tmpNode = tmpNode.getNextSibling();
			// 316 is only recognised after 451. On its own it falls through to the leftover check.
			if (tmpNode != null && tmpNode.getType() == 316) {
				element.setLocalTimeZone(true);
				tmpNode = tmpNode.getNextSibling();
			}
		}
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	private VariableAttributeTypeSpecification processVariableAttributeTypeSpecification(AST node) {
		VariableAttributeTypeSpecification element = (VariableAttributeTypeSpecification) createObject(ComponentClass.VariableAttributeTypeSpecification);
		AST tmpNode = node.getFirstChild();
		if (tmpNode != null && tmpNode.getType() == 166) {
			// The referenced name is always recorded as a PL/SQL variable. Its node list comes
			// from the 166 child.
			Variable variable = (Variable) createObject(ComponentClass.Variable);
			variable.setVariableType(Variable.VariableType.PLSQL_VARIABLE);
			variable.setNodes(processVariableNodeList(tmpNode));
			element.setVariable(variable);
			tmpNode = tmpNode.getNextSibling();
		}
		// If neither 281 nor 449 follows, the attribute type is left unset and no error is raised.
		if (tmpNode != null && tmpNode.getType() == 281) {
			element.setAttributeType(VariableAttributeTypeSpecification.AttributeType.TYPE);
			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode != null && tmpNode.getType() == 449) {
			element.setAttributeType(VariableAttributeTypeSpecification.AttributeType.ROWTYPE);
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}
	
	private RefCursorTypeSpecification processRefCursorTypeSpecification(
			AST node) {
		RefCursorTypeSpecification element = (RefCursorTypeSpecification) createObject(ComponentClass.RefCursorTypeSpecification);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 430 && tmpNode.getNextSibling().getType() == 284
				&& tmpNode.getNextSibling().getNextSibling().getType() == 450) {
			tmpNode = tmpNode.getNextSibling().getNextSibling().getNextSibling();
		}
		// The return type is itself a type specification, so it is parsed recursively.
		if (tmpNode != null && tmpNode.getType() == 77) {
			element.setReturnType(processTypeSpecification(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	/**
	 * Process Variable element
	 * @param ast
	 * @return
	 */
	private Variable processVariable(AST ast) {
		Variable element = (Variable)createObject(ComponentClass.Variable);
		
		AST tmpNode = ast.getFirstChild();
		// bind_variable
		if(tmpNode != null && tmpNode.getType() == 41) {
			element.setVariableType(Variable.VariableType.BIND_VARIABLE);
			element.setNodes(processBindVariable(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		//variable_node_list
		else if(tmpNode != null && tmpNode.getType() == 166) {
			element.setVariableType(Variable.VariableType.PLSQL_VARIABLE);
			element.setNodes(processVariableNodeList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}

	/**
	 * Process VariableNodeList element
	 * @param ast
	 * @return
	 */
	private ArrayList<VariableNode> processVariableNodeList(AST ast) {
		ArrayList<VariableNode> element = new ArrayList<VariableNode>();
		
		AST tmpNode = ast.getFirstChild();
		
		// variable_node
		while(tmpNode != null && tmpNode.getType() == 165) { 
			element.add(processVariableNode(tmpNode));
			
			tmpNode = tmpNode.getNextSibling();
		}
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}

	/**
	 * Process VariableNode element
	 * @param ast
	 * @return
	 */
	private VariableNode processVariableNode(AST ast) {
		AST tmpNode = ast.getFirstChild();
		
		//special one for xmldb
		if(tmpNode != null && tmpNode.getType() == 228) 		
		{	return processXMLDBExpression(tmpNode);
		}
		// custom syntax function
		else if(tmpNode != null && tmpNode.getType() == 232) 		
		{	return processCustomFunction(tmpNode);
		}
		// cast function
		else if(tmpNode != null && tmpNode.getType() == 238) 		
		{	return processCastFunction(tmpNode);
		}
		else if(tmpNode != null) {
			SimpleVariableNode element = (SimpleVariableNode)createObject(ComponentClass.SimpleVariableNode);
			element.setNodeName(tmpNode.getText());
			tmpNode = tmpNode.getNextSibling();
			
			// parameter lists
			while(tmpNode != null && tmpNode.getType() == 126) {
				element.getParameterLists().add(processParameterList(tmpNode));
				
				tmpNode = tmpNode.getNextSibling();
			}
			
			if(tmpNode != null)
			{	raiseError(ast, tmpNode);
			}
			
			return element;
		}
		else
		{	return null;
		}
	}

	

	/**
	 * Process SqlFunction element
	 * @param ast
	 * @return
	 */
	private SqlFunction processSqlFunction(AST ast) {
		SqlFunction element = (SqlFunction)createObject(ComponentClass.SqlFunction);
		
		AST tmpNode = ast.getFirstChild();
		
		// function_package
		if(tmpNode.getType() == 93) {
			element.setPackageName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		// function_name
		element.setFunctionName(processName(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		
		// selection_type
		if(tmpNode != null && tmpNode.getType() == 441) {
			SqlSelectionType selType = (SqlSelectionType)createObject(ComponentClass.SqlSelectionType);
			selType.setSelectType((byte) 1);
			element.setSelectionType(selType);

			tmpNode = tmpNode.getNextSibling();
		}
		else if(tmpNode != null && tmpNode.getType() == 442) {
			SqlSelectionType selType = (SqlSelectionType)createObject(ComponentClass.SqlSelectionType);
			selType.setSelectType((byte) 2);
			element.setSelectionType(selType);

			tmpNode = tmpNode.getNextSibling();
		}
		else if(tmpNode != null && tmpNode.getType() == 466) {
			SqlSelectionType selType = (SqlSelectionType)createObject(ComponentClass.SqlSelectionType);
			selType.setSelectType((byte) 3);
			element.setSelectionType(selType);

			tmpNode = tmpNode.getNextSibling();
		}
		
		// all_column
		if(tmpNode != null && tmpNode.getType() == 20) {
			element.setAllColumn(true);
			tmpNode = tmpNode.getNextSibling();
		}
		//DISTINCT columnlist can come
		else if (tmpNode != null && tmpNode.getType() == 155)
		{
			while (tmpNode != null && tmpNode.getType() == 155) {
				element.addParameter(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		}
		
		
		// sql_analytic_clause
		if(tmpNode != null && tmpNode.getType() == 222) {
			element.setAnalyticClause(processSqlAnalyticClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
			
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}
	
	
	/**
	 * The whole clause node is passed on, not its first child, because each specific processor
	 * re-reads the first child and skips the keyword itself. If raiseError returns for an unknown
	 * keyword, null is returned.
	 */
	private SqlAnalyticClause processSqlAnalyticClause(AST ast) {
		AST tmpNode = ast.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 372) {
			return processSqlAnalyticOverClause(ast);
		}
		else if(tmpNode != null && tmpNode.getType() == 366) {
			return processSqlAnalyticKeepClause (ast);
		}
		else if(tmpNode != null && tmpNode.getType() == 384) {
			return processSqlAnalyticWithinGroupClause (ast);
		}
		else
		{	//unknown analytic clause
			raiseError(ast, tmpNode);
		}
		
		return null;
	}
	
	/**
	 * Process SqlAnalyticWithinGroupClause element
	 * @param ast
	 * @return
	 */
	private SqlAnalyticWithinGroupClause processSqlAnalyticWithinGroupClause(AST ast) {
		SqlAnalyticWithinGroupClause element = (SqlAnalyticWithinGroupClause)createObject(ComponentClass.SqlAnalyticWithinGroupClause);
		
		AST tmpNode = ast.getFirstChild();
		
		// WITHIN
		if(tmpNode != null && tmpNode.getType() == 384) {
			tmpNode = tmpNode.getNextSibling();
		}
		
		//order by clause
		if(tmpNode != null && tmpNode.getType() == 144) {
			element.setOrderByClause(processOrderByClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		//sql_query_partition_clause
		if(tmpNode != null && tmpNode.getType() == 223) {
			element.setQueryPartitionClause(processSqlQueryPartitionClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}
	
	/**
	 * Process SqlAnalyticOverClause element
	 * @param ast
	 * @return
	 */
	private SqlAnalyticOverClause processSqlAnalyticOverClause(AST ast) {
		SqlAnalyticOverClause element = (SqlAnalyticOverClause)createObject(ComponentClass.SqlAnalyticOverClause);
		
		AST tmpNode = ast.getFirstChild();
		
		// OVER
		if(tmpNode != null && tmpNode.getType() == 372) {
			tmpNode = tmpNode.getNextSibling();
		}
		
		//sql_query_partition_clause
		if(tmpNode != null && tmpNode.getType() == 223) {
			element.setQueryPartitionClause(processSqlQueryPartitionClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		//order by clause
		if(tmpNode != null && tmpNode.getType() == 144) {
			element.setOrderByClause(processOrderByClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			
			//windowing_clause
			if(tmpNode != null && tmpNode.getType() == 224) {
				element.setWindowingClause(processSqlWindowingClause(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
			
		}
			
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
			
		return element;
	}
	
	
	/**
	 * Process SqlAnalyticKeepClause element
	 * @param ast
	 * @return
	 */
	private SqlAnalyticKeepClause processSqlAnalyticKeepClause(AST ast) {
		SqlAnalyticKeepClause element = (SqlAnalyticKeepClause)createObject(ComponentClass.SqlAnalyticKeepClause);
		
		AST tmpNode = ast.getFirstChild();
		
		// KEEP
		if(tmpNode != null && tmpNode.getType() == 366) {
			tmpNode = tmpNode.getNextSibling();
		}
		
		//dense_rank_type
		//FIRST
		if(tmpNode != null && tmpNode.getType() == 266) {
			element.setDenseRankType(SqlAnalyticKeepClause.DenseRankType.FIRST);
			tmpNode = tmpNode.getNextSibling();
		}
		//LAST
		else if(tmpNode != null && tmpNode.getType() == 272) {
			element.setDenseRankType(SqlAnalyticKeepClause.DenseRankType.LAST);
			tmpNode = tmpNode.getNextSibling();
		}
		
		//order by clause
		if(tmpNode != null && tmpNode.getType() == 144) {
			element.setOrderByClause(processOrderByClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		//sql_query_partition_clause
		if(tmpNode != null && tmpNode.getType() == 223) {
			element.setQueryPartitionClause(processSqlQueryPartitionClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}
	
	/**
	 * Process SqlQueryPartitionClause element
	 * @param ast
	 * @return
	 */
	private SqlQueryPartitionClause processSqlQueryPartitionClause(AST ast) {
		SqlQueryPartitionClause element = (SqlQueryPartitionClause)createObject(ComponentClass.SqlQueryPartitionClause);
		
		AST tmpNode = ast.getFirstChild();
		//expression list, or single expressions
		if(tmpNode != null && tmpNode.getType() == 156) {
			element.setPartitionExpression(processSqlExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		else
		{	
			while (tmpNode != null && tmpNode.getType() == 155) {
				element.getPartitionExpression().add(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		}
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}
	
	
	/**
	 * Process SqlWindowingClause element
	 * @param ast
	 * @return
	 */
	private SqlWindowingClause processSqlWindowingClause(AST ast) {
		SqlWindowingClause element = (SqlWindowingClause)createObject(ComponentClass.SqlWindowingClause);
		
		AST tmpNode = ast.getFirstChild();
		
		//return windowtype
		if(tmpNode.getType() == 322) {
			element.setWindowType(SqlWindowingClause.SqlWindowType.ROWS);
			tmpNode = tmpNode.getNextSibling();
		}
		else
		{	
			element.setWindowType(SqlWindowingClause.SqlWindowType.RANGE);
			tmpNode = tmpNode.getNextSibling();
		}
		
		// BETWEEN
		if (tmpNode.getType() == 437)
		{
			tmpNode = tmpNode.getNextSibling();
			
			//for lower bounds
			if(tmpNode.getType() == 261 && tmpNode.getNextSibling().getType() == 288) {
				element.setLowerBound(SqlWindowingClause.SqlWindowBounds.CURRENT_ROW);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if(tmpNode.getType() == 319 && tmpNode.getNextSibling().getType() == 320) {
				element.setLowerBound(SqlWindowingClause.SqlWindowBounds.UNBOUNDED_PRECEDING);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if(tmpNode.getType() == 155 && tmpNode.getNextSibling().getType() == 320) {
				element.setLowerBound(SqlWindowingClause.SqlWindowBounds.EXPRESSION_PRECEDING);
				element.setLowerBoundExpression(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if(tmpNode.getType() == 155 && tmpNode.getNextSibling().getType() == 321) {
				element.setLowerBound(SqlWindowingClause.SqlWindowBounds.EXPRESSION_FOLLOWING);
				element.setLowerBoundExpression(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			
			
			// AND
			if(tmpNode.getType() == 428){
				tmpNode = tmpNode.getNextSibling();
			}
			
			//for upper bounds
			if(tmpNode.getType() == 261 && tmpNode.getNextSibling().getType() == 288) {
				element.setUpperBound(SqlWindowingClause.SqlWindowBounds.CURRENT_ROW);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if(tmpNode.getType() == 319 && tmpNode.getNextSibling().getType() == 321) {
				element.setUpperBound(SqlWindowingClause.SqlWindowBounds.UNBOUNDED_FOLLOWING);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if(tmpNode.getType() == 155 && tmpNode.getNextSibling().getType() == 320) {
				element.setUpperBound(SqlWindowingClause.SqlWindowBounds.EXPRESSION_PRECEDING);
				element.setUpperBoundExpression(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if(tmpNode.getType() == 155 && tmpNode.getNextSibling().getType() == 321) {
				element.setUpperBound(SqlWindowingClause.SqlWindowBounds.EXPRESSION_FOLLOWING);
				element.setUpperBoundExpression(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			
		}
		//for lower bounds w/o between
		else
		{
			if(tmpNode.getType() == 261 && tmpNode.getNextSibling().getType() == 288) {
				element.setLowerBound(SqlWindowingClause.SqlWindowBounds.CURRENT_ROW);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if(tmpNode.getType() == 319 && tmpNode.getNextSibling().getType() == 320) {
				element.setLowerBound(SqlWindowingClause.SqlWindowBounds.UNBOUNDED_PRECEDING);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if(tmpNode.getType() == 155 && tmpNode.getNextSibling().getType() == 320) {
				element.setLowerBound(SqlWindowingClause.SqlWindowBounds.EXPRESSION_PRECEDING);
				element.setLowerBoundExpression(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
		}
			
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}

	
	/**
	 * Process bind variable element
	 * @param ast
	 * @return
	 */
	private ArrayList<VariableNode> processBindVariable(AST ast) {
		ArrayList<VariableNode> element = new ArrayList<VariableNode>();
		
		// The first character of the token text is dropped and the rest is split on a literal dot.
		// The character class keeps the dot from matching any character. For example, ":rec.field"
		// gives two bind nodes, "rec" and "field". The text must be at least one character long or
		// substring throws.
		String[] words = ast.getText().substring(1, ast.getText().length()).split("[.]");
		
		for(int i=0; i<words.length; i++) {
			SimpleVariableNode varNode = (SimpleVariableNode)createObject(ComponentClass.SimpleVariableNode);
			//adding
			varNode.setNodeName(words[i]);
			//setting up bind variable
			varNode.setBindVariable(true);
			element.add(varNode);
		}
		
		return element;
	}
	
	/**
	 * Process PragmaExceptionInit element
	 * @param ast
	 * @return
	 */
	private PragmaExceptionInit processPragmaExceptionInit(AST ast) {
		PragmaExceptionInit element = (PragmaExceptionInit)createObject(ComponentClass.PragmaExceptionInit);
		
		AST tmpNode = ast.getFirstChild();
		
		// PRAGMA
		if(tmpNode != null && tmpNode.getType() == 459) {
			tmpNode = tmpNode.getNextSibling();
		}
		
		// exception_name
		if(tmpNode != null && tmpNode.getType() == 100) {
			element.setExceptionName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		// minus
		boolean minus = false;
		// The minus flag has an effect only when a number token follows it. A lone minus is
		// skipped silently.
		if(tmpNode != null && tmpNode.getType() == 19) {
			minus = true;
			tmpNode = tmpNode.getNextSibling();
		}
		
		// number
		if(tmpNode != null && tmpNode.getType() == 23) {
			// The sign arrives as a separate sibling, so the number token is parsed unsigned and
			// negated here. For example, a minus followed by 20001 stores -20001. Text outside the
			// int range makes parseInt throw NumberFormatException.
			int tmpNum = Integer.parseInt(tmpNode.getText());
			element.setExceptionNumber(minus ? -tmpNum : tmpNum); 
			
			tmpNode = tmpNode.getNextSibling();
		}
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}

	/**
	 * Process PragmaInterface element
	 * @param ast
	 * @return
	 */
	private PragmaInterface processPragmaInterface(AST ast) {
		PragmaInterface element = (PragmaInterface)createObject(ComponentClass.PragmaInterface);
		
		AST tmpNode = ast.getFirstChild();
		
		// PRAGMA
		if(tmpNode != null && tmpNode.getType() == 298) {
			tmpNode = tmpNode.getNextSibling();
		}
		
		
		//parameters
		while(tmpNode != null && tmpNode.getType() == 156) {
			element.getParameters().add(processPlsqlExpression(tmpNode));
			
			tmpNode = tmpNode.getNextSibling();
		}
		
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}
	
	
	/**
	 * Process PragmaAutonomousTransaction element
	 * @param ast
	 * @return
	 */
	private PragmaAutonomousTransaction processPragmaAutonomousTransaction(AST ast) {
		PragmaAutonomousTransaction element = (PragmaAutonomousTransaction)createObject(ComponentClass.PragmaAutonomousTransaction);
		
		AST tmpNode = ast.getFirstChild();
		
		// PRAGMA
		if(tmpNode != null && tmpNode.getType() == 460) {
			tmpNode = tmpNode.getNextSibling();
		}
		
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}
	
	
	
	

	/**
	 * Process UpdateStatement element
	 * @param ast
	 * @return
	 */
	private UpdateStatement processUpdateStatement(AST ast) {
		UpdateStatement element = (UpdateStatement)createObject(ComponentClass.UpdateStatement);
		
		AST tmpNode = ast.getFirstChild();
				
		// hint
		if(tmpNode != null && tmpNode.getType() == 9) {
			SqlHint hint = (SqlHint)createObject(ComponentClass.SqlHint);
			// The hint keeps the token text exactly as it appears. It is not split into separate
			// hints here.
			hint.setHintText(tmpNode.getText());
			
			element.setHint(hint);
			
			tmpNode = tmpNode.getNextSibling();
		}
		
		// dml_table_reference
		if(tmpNode != null && tmpNode.getType() == 205) { 
			element.setDmlTableReference(processSqlDMLTableReference(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
				
		//sql_update_set_clause
		if(tmpNode != null && tmpNode.getType() == 162) { 
			element.setUpdateSetClause(processSqlUpdateSetClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
				
		//where_clause
		if(tmpNode != null && tmpNode.getType() == 139) { 
			element.setWhereClause(processWhereClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
				
		//returning_clause
		if(tmpNode != null && tmpNode.getType() == 154) { 
			element.setReturningClause(processStaticReturnClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		//error_logging_clause
		if(tmpNode != null && tmpNode.getType() == 197) { 
			element.setErrorLoggingClause(processSqlErrorLoggingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}				
				
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}
	
	
	private SqlUpdateSetClause processSqlUpdateSetClause(AST ast) {
		SqlUpdateSetClause element = (SqlUpdateSetClause)createObject(ComponentClass.SqlUpdateSetClause);
		
		AST tmpNode = ast.getFirstChild();
		// SET VALUE
		if (tmpNode.getType() == 210)
		{
			element.setValueClause(processSqlValueClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		else
		{
		//assignments
			while (tmpNode != null && tmpNode.getType() == 161) {
				element.getAssignments().add(processSqlUpdateSetClauseAssignment(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
	
		}
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}
	

	private SqlValueClause processSqlValueClause(AST ast) {
		SqlValueClause element = (SqlValueClause)createObject(ComponentClass.SqlValueClause);
		
		AST tmpNode = ast.getFirstChild();
		
		// alias
		if (tmpNode.getType() == 159)
		{
			element.setAlias(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		//value
		if(tmpNode.getType() == 155) {
			SqlValue value = (SqlValue)createObject(ComponentClass.SqlValue);
			value.setExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element.setValue(value);
		}
		
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
		
	}

	private MergeStatement processMergeStatement(AST node) {
		MergeStatement element = (MergeStatement) createObject(ComponentClass.MergeStatement);
		AST tmpNode = node.getFirstChild();
		// A hint is recognised only as the first child. Once that position has passed, it is not
		// looked for again.
		if(tmpNode != null && tmpNode.getType() == 9) {
			SqlHint hint = (SqlHint) createObject(ComponentClass.SqlHint);
			hint.setHintText(tmpNode.getText());
			element.setHint(hint);
			tmpNode = tmpNode.getNextSibling();
		}
		// The first type-160 child is taken as the merge target and the second as the source.
		// These checks must stay in this order: if the target is absent, the source table is
		// stored as the target.
		if(tmpNode != null && tmpNode.getType() == 160) {
			element.setTable(processTable(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 159) {
			element.setTableAlias(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 160) {
			element.setOtherTable(processTable(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getType() == 184) {
			element.setSubQuery(processSqlSubSelect(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 159) {
			element.setOtherAlias(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 153) {
			element.setCondition(processSqlCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// update and insert clauses may come in either order
		if(tmpNode != null && tmpNode.getType() == 212) {
			element.setUpdateClause(processSqlMergeUpdateClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getType() == 213) {
			element.setInsertClause(processSqlMergeInsertClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// If both children have the same type, this call replaces the clause set just above.
		if(tmpNode != null && tmpNode.getType() == 212) {
			element.setUpdateClause(processSqlMergeUpdateClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getType() == 213) {
			element.setInsertClause(processSqlMergeInsertClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 197) {
			element.setErrorLoggingClause(processSqlErrorLoggingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private SqlUpdateSetClauseAssignment processSqlUpdateSetClauseAssignment(AST node) {
		SqlUpdateSetClauseAssignment element = (SqlUpdateSetClauseAssignment) createObject(ComponentClass.SqlUpdateSetClauseAssignment);
		// Both the target child and the value child must exist, because the two switches call
		// getType() on them without a null check.
		AST tmpNode = node.getFirstChild();
		switch(tmpNode.getType()) {
		case 157:
			// A single column is appended to the list the assignment already holds, while a column
			// list replaces that list.
			element.getColumns().add(processColumn(tmpNode));
			break;
		case 158:
			element.setColumns(processColumnList(tmpNode));
			break;
		default:
			raiseError(node, tmpNode);
			break;
		}
		tmpNode = tmpNode.getNextSibling();
		// the assigned value is either an expression or the DEFAULT keyword
		switch(tmpNode.getType()) {
		case 155: {
			SqlValue value = (SqlValue) createObject(ComponentClass.SqlValue);
			value.setExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element.setValue(value);
			break;
		}
		case 452: {
			SqlValue value = (SqlValue) createObject(ComponentClass.SqlValue);
			value.setDefaultValue(true);
			tmpNode = tmpNode.getNextSibling();
			element.setValue(value);
			break;
		}
		// An unknown value node is left in place so the check below reports it.
		default:
			break;
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private SqlMergeUpdateClause processSqlMergeUpdateClause(AST node) {
		SqlMergeUpdateClause element = (SqlMergeUpdateClause) createObject(ComponentClass.SqlMergeUpdateClause);
		AST tmpNode = node.getFirstChild();
		// Assignments are read as long as type-161 children follow. The where clause and the
		// delete part must come after all of them.
		while(tmpNode != null && tmpNode.getType() == 161) {
			element.getAssignments().add(processSqlUpdateSetClauseAssignment(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 139) {
			element.setWhereClause(processWhereClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// DELETE keyword followed by its where clause
		if(tmpNode != null && tmpNode.getType() == 263) {
			// The child right after the delete marker is always passed on as the delete where
			// clause, so that marker must be followed by one.
			tmpNode = tmpNode.getNextSibling();
			element.setDeleteWhereClause(processWhereClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private SqlMergeInsertClause processSqlMergeInsertClause(AST node) {
		SqlMergeInsertClause element = (SqlMergeInsertClause) createObject(ComponentClass.SqlMergeInsertClause);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 158) {
			element.setColumns(processColumnList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 198) {
			element.setValuesClause(processSqlValuesClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 139) {
			element.setWhereClause(processWhereClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private UsingClause processUsingClause(AST node) {
		UsingClause element = (UsingClause) createObject(ComponentClass.UsingClause);
		AST tmpNode = node.getFirstChild();
		// With no argument list, setArguments is never called.
		if(tmpNode != null && tmpNode.getType() == 173) {
			element.setArguments(processArgumentList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private ArrayList<BindArgument> processArgumentList(AST node) {
		// Returns an empty list when the node has no children.
		ArrayList<BindArgument> element = new ArrayList<BindArgument>();
		AST tmpNode = node.getFirstChild();
		while(tmpNode != null && tmpNode.getType() == 172) {
			element.add(processArgument(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private BindArgument processArgument(AST node) {
		BindArgument element = (BindArgument) createObject(ComponentClass.BindArgument);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 174) {
			element.setMode(processArgumentMode(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 112) {
			element.setArgument(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private Constants.ParameterMode processArgumentMode(AST node) {
		AST tmpNode = node.getFirstChild();
		// No mode children means IN, and "IN" followed by "OUT" gives INOUT. The text is compared
		// ignoring case.
		Constants.ParameterMode mode = Constants.ParameterMode.IN;
		if(tmpNode != null && tmpNode.getText().equalsIgnoreCase("OUT")) {
			mode = Constants.ParameterMode.OUT;
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getText().equalsIgnoreCase("IN")) {
			mode = Constants.ParameterMode.IN;
			tmpNode = tmpNode.getNextSibling();
			if(tmpNode != null && tmpNode.getText().equalsIgnoreCase("OUT")) {
				mode = Constants.ParameterMode.INOUT;
				tmpNode = tmpNode.getNextSibling();
			}
		}
		// Anything after a lone "OUT", or text other than "IN" and "OUT", is left here.
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return mode;
	}

	private ExecuteImmediateStatement processExecuteImmediateStatement(AST node) {
		ExecuteImmediateStatement element = (ExecuteImmediateStatement) createObject(ComponentClass.ExecuteImmediateStatement);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 112) {
			element.setExpression(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 130) {
			// Plain and bulk-collect targets share one field, so only one of them can be recorded.
			element.setIntoClause(processIntoClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getType() == 129) {
			element.setIntoClause(processBulkCollectIntoClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 220) {
			element.setUsingClause(processUsingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 221) {
			element.setDynamicReturnClause(processDynamicReturnClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private DynamicReturnClause processDynamicReturnClause(AST node) {
		DynamicReturnClause element = (DynamicReturnClause) createObject(ComponentClass.DynamicReturnClause);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 130) {
			element.setIntoClause(processIntoClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getType() == 129) {
			element.setIntoClause(processBulkCollectIntoClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private CaseStatement processCaseStatement(AST node) {
		AST tmpNode = node.getFirstChild();
		// a leading case object marks a simple case statement
		if(tmpNode != null && tmpNode.getType() == 217) {
			// The parent node is passed, not the child, so the chosen method starts again from the
			// first child and reads the case object itself.
			return processSimpleCaseStatement(node);
		} else
			return processSearchedCaseStatement(node);
	}

	private SimpleCaseStatement processSimpleCaseStatement(AST node) {
		SimpleCaseStatement element = (SimpleCaseStatement) createObject(ComponentClass.SimpleCaseStatement);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 217) {
			element.setCaseObject(processCaseObject(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		while(tmpNode != null && tmpNode.getType() == 219) {
			element.getCaseOption().add(processCaseOption(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 109) {
			element.setElseStatements(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private SearchedCaseStatement processSearchedCaseStatement(AST node) {
		SearchedCaseStatement element = (SearchedCaseStatement) createObject(ComponentClass.SearchedCaseStatement);
		AST tmpNode = node.getFirstChild();
		// Without a case object, the options start at the first child.
		while(tmpNode != null && tmpNode.getType() == 219) {
			element.getCaseOption().add(processCaseOption(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 109) {
			element.setElseStatements(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private CaseStatementOption processCaseOption(AST node) {
		CaseStatementOption element = (CaseStatementOption) createObject(ComponentClass.CaseStatementOption);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 216) {
			element.setOptionExpression(processOptionExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 109) {
			element.setStatements(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private PragmaRestrictReferences processPragmaRestrictReferences(AST node) {
		PragmaRestrictReferences restrictReferences = (PragmaRestrictReferences) createObject(ComponentClass.PragmaRestrictReferences);
		AST tmpNode = node.getFirstChild();
		// skip the leading pragma keyword node
		if(tmpNode != null) {
			tmpNode = tmpNode.getNextSibling();
		}
		// The DEFAULT marker and a function name exclude each other; only one is recorded.
		if(tmpNode != null && tmpNode.getType() == 452) {
			restrictReferences.setDefaultAllFunctions(true);
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getType() == 95) {
			restrictReferences.setFunctionName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 177) {
			restrictReferences.setReferenceTypes(processReferenceTypeList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return restrictReferences;
	}

	private ArrayList<PragmaRestrictReferences.ReferenceType> processReferenceTypeList(AST node) {
		ArrayList<PragmaRestrictReferences.ReferenceType> types = new ArrayList<PragmaRestrictReferences.ReferenceType>();
		AST tmpNode = node.getFirstChild();
		while(tmpNode != null && tmpNode.getType() == 176) {
			types.add(processReferenceType(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return types;
	}

	private PragmaRestrictReferences.ReferenceType processReferenceType(AST node) {
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null) {
			if(tmpNode.getType() == 504) {
				return PragmaRestrictReferences.ReferenceType.RNDS;
			} else if(tmpNode.getType() == 505) {
				return PragmaRestrictReferences.ReferenceType.WNDS;
			} else if(tmpNode.getType() == 506) {
				return PragmaRestrictReferences.ReferenceType.RNPS;
			} else if(tmpNode.getType() == 507) {
				return PragmaRestrictReferences.ReferenceType.WNPS;
			} else if(tmpNode.getType() == 508) {
				return PragmaRestrictReferences.ReferenceType.TRUST;
			}
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		// A node with no child gives null, and processReferenceTypeList adds that null to its list
		// as is.
		return null;
	}

	private ViewQuery processViewQuery(AST node) {
		ViewQuery element = (ViewQuery) createObject(ComponentClass.ViewQuery);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 54) {
			element.setQuery(processSelectStatement(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 183) {
			element.setConstraint(processViewConstraint(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private ViewConstraint processViewConstraint(AST node) {
		ViewConstraint element = (ViewConstraint) createObject(ComponentClass.ViewConstraint);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 451) {
			tmpNode = tmpNode.getNextSibling();
		}
		// A 306 not followed by 362, or a 471 not followed by 472, leaves the constraint type
		// unset. A name is stored only from a type-24 child that comes after 368.
		if(tmpNode != null && tmpNode.getType() == 306) {
			tmpNode = tmpNode.getNextSibling();
			if(tmpNode != null && tmpNode.getType() == 362) {
				element.setConstraintType(ViewConstraint.ConstraintType.READ_ONLY);
				tmpNode = tmpNode.getNextSibling();
			}
		} else if(tmpNode != null && tmpNode.getType() == 471) {
			tmpNode = tmpNode.getNextSibling();
			if(tmpNode != null && tmpNode.getType() == 472) {
				element.setConstraintType(ViewConstraint.ConstraintType.CHECK_OPTION);
				tmpNode = tmpNode.getNextSibling();
				if(tmpNode != null && tmpNode.getType() == 368) {
					tmpNode = tmpNode.getNextSibling();
					if(tmpNode != null && tmpNode.getType() == 24) {
						element.setConstraintName(tmpNode.getText());
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private SqlRowLimitingClause processSqlRowLimitingClause(AST node) {
		SqlRowLimitingClause element = (SqlRowLimitingClause) createObject(ComponentClass.SqlRowLimitingClause);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 403) {
			element.setHasOffset(true);
			tmpNode = tmpNode.getNextSibling();
			// The child after the offset marker is always consumed, but its text becomes the
			// offset value only when it is type 23. The marker therefore needs a following
			// sibling.
			if(tmpNode != null && tmpNode.getType() == 23) {
				element.setOffsetValue(tmpNode.getText());
			}
			tmpNode = tmpNode.getNextSibling();
			// optional ROW / ROWS keyword
			if(tmpNode != null && (tmpNode.getType() == 288 || tmpNode.getType() == 322)) {
				tmpNode = tmpNode.getNextSibling();
			}
		}
		if(tmpNode != null && tmpNode.getType() == 483) {
			element.setHasFetch(true);
			tmpNode = tmpNode.getNextSibling();
			if(tmpNode != null && tmpNode.getType() == 400) {
				element.setFetchOrder(SqlRowLimitingClause.FetchOrder.NEXT);
				tmpNode = tmpNode.getNextSibling();
			} else if(tmpNode != null && tmpNode.getType() == 266) {
				element.setFetchOrder(SqlRowLimitingClause.FetchOrder.FIRST);
				tmpNode = tmpNode.getNextSibling();
			}
			// The fetch type is set only when a count is present. It is PERCENTAGE when 401
			// follows the count and ROW_COUNT otherwise.
			if(tmpNode != null && tmpNode.getType() == 23) {
				element.setHasFetchValue(true);
				element.setFetchValue(tmpNode.getText());
				tmpNode = tmpNode.getNextSibling();
				if(tmpNode != null && tmpNode.getType() == 401) {
					element.setFetchType(SqlRowLimitingClause.FetchType.PERCENTAGE);
					tmpNode = tmpNode.getNextSibling();
				} else
					element.setFetchType(SqlRowLimitingClause.FetchType.ROW_COUNT);
			}
			if(tmpNode != null && (tmpNode.getType() == 288 || tmpNode.getType() == 322)) {
				tmpNode = tmpNode.getNextSibling();
			}
			// At most one tie rule is taken. With WITH_TIES, a trailing 402 is consumed without
			// being stored.
			if(tmpNode != null && tmpNode.getType() == 362) {
				element.setTieResolution(SqlRowLimitingClause.TieResolution.ONLY);
				tmpNode = tmpNode.getNextSibling();
			} else if(tmpNode != null && tmpNode.getType() == 451) {
				element.setTieResolution(SqlRowLimitingClause.TieResolution.WITH_TIES);
				tmpNode = tmpNode.getNextSibling();
				if(tmpNode != null && tmpNode.getType() == 402) {
					tmpNode = tmpNode.getNextSibling();
				}
			}
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	/**
	 * All components come from constructionDelegate, which must be set before any tree is walked.
	 * Each caller casts the result to the class named by its ComponentClass, so the delegate has
	 * to return that kind of object or the cast throws.
	 */
	protected Object createObject(ComponentClass objectType) {
		return constructionDelegate.createObject(objectType);
	}
}
