#!/usr/bin/env python3
"""Recomputes the <excludes> list of each module's pom: the source files that do not compile yet.

Run from the project's root after `mvn -q -o install -DskipTests -Dmaven.test.skip=true` has resolved
the dependencies. A file is left out when javac reports an error in it, and again until the rest compiles
on its own (no source path, so left-out files are never pulled back in).
"""
import glob, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MODULES = ['002_publicreportservice', '003_v2', '001_apps']


def classpath(module):
    out = os.path.join(tempfile.gettempdir(), 'relist-cp-%s.txt' % module)
    subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + out],
                   cwd=os.path.join(ROOT, module), check=True)
    return [p for p in open(out).read().strip().split(':') if p and '/com/calvevik/apps/' not in p]


def relist(module, extra_cp):
    src = os.path.join(ROOT, module, 'src/main/java')
    files = sorted(os.path.relpath(p, src) for p in glob.glob(src + '/**/*.java', recursive=True))
    subprocess.run(['mvn', '-q', '-o', 'generate-sources'], cwd=os.path.join(ROOT, module), check=True)
    generated = glob.glob(os.path.join(ROOT, module, 'target/generated-sources/**/*.java'), recursive=True)
    out = tempfile.mkdtemp()
    cp = ':'.join(classpath(module) + extra_cp)
    excl = set()
    while True:
        inc = [os.path.join(src, f) for f in files if f not in excl] + generated
        if not inc:
            break
        argfile = os.path.join(out, 'files.txt')
        open(argfile, 'w').write('\n'.join(inc))
        r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-implicit:none',
                            '-sourcepath', '', '-d', out, '-cp', cp, '@' + argfile], capture_output=True, text=True)
        bad = {os.path.relpath(m.group(1), src) for m in re.finditer(r'^(\S+\.java):\d+: error', r.stderr, re.M)
               if m.group(1).startswith(src)}
        if not bad:
            if r.returncode != 0:
                sys.exit(r.stderr[-3000:])
            break
        excl |= bad
    pom_path = os.path.join(ROOT, module, 'pom.xml')
    pom = open(pom_path).read()
    body = ''.join('            <exclude>%s</exclude>\n' % e for e in sorted(excl))
    pom = re.sub(r'(<excludes>\n)(.*?)(\s*</excludes>)', lambda m: m.group(1) + body.rstrip('\n') + m.group(3), pom, flags=re.S)
    open(pom_path, 'w').write(pom)
    print('%s: %d of %d files left out' % (module, len(excl), len(files)))
    return out


extra = []
for m in MODULES:
    if m != '001_apps':
        extra.append(relist(m, []))
    else:
        relist(m, extra)
